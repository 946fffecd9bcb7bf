/*
 * Models one order line item, with its price kept in whole cents and its name stored under a
 * snapshot key.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any missing key takes its default when decoded, so an item without qty counts as 1.
 */
@Serializable
data class OrderDetailItem(
    val id: String = "",
    @SerialName("name_snapshot") val name: String = "",
    val qty: Int = 1,
    @SerialName("unit_price_cents") val unitPriceCents: Int = 0,
    val station: String? = null,
    val note: String? = null,
)
