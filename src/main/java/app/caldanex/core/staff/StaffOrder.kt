package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One order on the staff board.
 */
@Serializable
data class StaffOrder(
    val id: String,
    @SerialName("order_ref") val orderRef: String,
    val status: String = "received",
    @SerialName("payment_status") val paymentStatus: String = "unpaid",
    @SerialName("total_cents") val totalCents: Int = 0,
    @SerialName("refunded_cents") val refundedCents: Int = 0,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("qr_targets") val spot: StaffSpot? = null,
    @SerialName("order_items") val items: List<StaffItem> = emptyList(),
    /** Display name for the ticket, or `null` when there is none. */
    @SerialName("guest_name") val guestName: String? = null,
    val phaseAt: StaffPhaseAt? = null,
    val containsAlcohol: Boolean = false,
    val ageCheck: StaffAgeCheck? = null,
    @SerialName("qr_target_id") val qrTargetId: String? = null,
    @SerialName("pickup_status") val pickupStatus: String? = null,
) {
    /**
     * A partially refunded order still counts as paid; any other value, including the "unpaid"
     * default and unknown strings, reads as not paid.
     */
    val isPaid: Boolean get() =
        paymentStatus == "paid" || paymentStatus == "partial_refund"

    /** True when the order contains alcohol and no satisfied age check exists. */
    val needsIdCheck: Boolean
        get() = containsAlcohol && ageCheck?.satisfied != true

    /**
     * Only "served" and "cancelled" are final, so any other or unrecognised status keeps the order
     * active.
     */
    val isTerminal: Boolean get() = status == "served" || status == "cancelled"
    val isActive: Boolean get() = !isTerminal

}
