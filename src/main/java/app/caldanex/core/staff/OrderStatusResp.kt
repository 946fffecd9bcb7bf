/*
 * Decoded paid flag and payment status; absent keys become false or empty.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable internal data class OrderStatusResp(val paid: Boolean = false, val paymentStatus: String = "")
