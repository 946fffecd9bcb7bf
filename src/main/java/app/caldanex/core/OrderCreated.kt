/*
 * Serializable record pairing a created order's id and reference with its totals.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class OrderCreated(
    val orderId: String,
    val orderRef: String,
    val totals: OrderTotals
)
