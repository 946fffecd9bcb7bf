/*
 * Serializable order amounts in whole cents: subtotal, tax, tip and total.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable data class OrderTotals(
    val subtotalCents: Int, val taxCents: Int, val tipCents: Int, val totalCents: Int
)
