/*
 * Serializable item record; every field has a default, so decoding tolerates absent keys.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class PosItem(
    val id: String = "",
    val name: String = "",
    val priceCents: Int = 0,
    val station: String = "",
)
