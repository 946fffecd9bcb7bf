/*
 * Describes one menu entry for kotlinx.serialization, mapping snake_case JSON keys such as
 * price_cents onto Kotlin properties.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so decoding fills any absent key with that default and
 * only id must be present in the JSON.
 */
@Serializable
data class MenuItem(
    val id: String,
    @SerialName("category_id")     val categoryId: String = "",
    val name: String = "",
    val description: String? = null,
    @SerialName("price_cents")     val priceCents: Int = 0,
    val station: String = "kitchen",
    val available: Boolean = true,
    val sort: Int = 0,
    @SerialName("photo_url")       val photoUrl: String? = null,
    @SerialName("contains_alcohol") val containsAlcohol: Boolean = false,
    val availability: Availability? = null,
)
