/*
 * Holds a terminal order's ids, totals and payment intent as one serializable value.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty values.
 */
@Serializable
data class TerminalOrder(
    val pending: Boolean = false,
    val orderId: String = "",
    val orderRef: String = "",
    val totals: TerminalTotals = TerminalTotals(),
    val paymentIntentId: String = "",
    val paymentIntentClientSecret: String = "",
)
