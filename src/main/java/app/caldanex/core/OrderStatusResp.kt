/*
 * Serializable order status; paymentStatus and refundedCents default to null when omitted.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable data class OrderStatusResp(
    val orderRef: String, val status: String,
    val paymentStatus: String? = null, val refundedCents: Int? = null
)
