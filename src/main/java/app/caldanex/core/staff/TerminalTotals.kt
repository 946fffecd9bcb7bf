/*
 * Serializable money totals kept as whole cents, each defaulting to zero when omitted.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class TerminalTotals(
    val subtotalCents: Int = 0,
    val taxCents: Int = 0,
    val totalCents: Int = 0,
)
