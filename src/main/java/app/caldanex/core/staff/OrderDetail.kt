package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** A staff order detail with its modifiers, payments and events. */
@Serializable
data class OrderDetail(
    val order: OrderDetailOrder = OrderDetailOrder(),
    val modifiers: List<OrderModifier> = emptyList(),
    val payments: List<OrderPayment> = emptyList(),
    val events: List<OrderEvent> = emptyList(),
)
