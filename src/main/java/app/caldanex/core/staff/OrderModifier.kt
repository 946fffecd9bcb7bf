/*
 * Holds a modifier's name and price for an order item; absent JSON keys become empty or zero.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderModifier(
    @SerialName("order_item_id") val orderItemId: String = "",
    @SerialName("name_snapshot") val name: String = "",
    @SerialName("price_cents") val priceCents: Int = 0,
)
