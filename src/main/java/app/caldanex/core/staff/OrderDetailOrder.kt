/*
 * Holds one order's detail as decoded by kotlinx.serialization, with money in integer cents and a
 * default for every field the input leaves out.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "qr_targets" fills spot and "order_items" fills items; a missing status becomes
 * "received" and payment status "unpaid".
 */
@Serializable
data class OrderDetailOrder(
    val id: String = "",
    @SerialName("order_ref")      val orderRef: String = "",
    val status: String = "received",
    @SerialName("payment_status") val paymentStatus: String = "unpaid",
    @SerialName("subtotal_cents") val subtotalCents: Int = 0,
    @SerialName("tax_cents")      val taxCents: Int = 0,
    @SerialName("tip_cents")      val tipCents: Int = 0,
    @SerialName("total_cents")    val totalCents: Int = 0,
    @SerialName("refunded_cents") val refundedCents: Int = 0,
    @SerialName("guest_name")     val guestName: String? = null,
    @SerialName("guest_phone")    val guestPhone: String? = null,
    @SerialName("created_at")     val createdAt: String = "",
    @SerialName("qr_targets")     val spot: StaffSpot? = null,
    @SerialName("order_items")    val items: List<OrderDetailItem> = emptyList(),
) {
    /**
     * True only for "paid" and "partial_refund"; the default "unpaid" or any other value gives
     * false.
     */
    val isPaid: Boolean get() = paymentStatus == "paid" || paymentStatus == "partial_refund"
}
