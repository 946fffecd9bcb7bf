/*
 * Holds a decoded sale outcome: success flag, order identifiers, terminal totals and change in
 * cents.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload that leaves any of them out still decodes.
 */
@Serializable
data class PosSale(
    val ok: Boolean = false,
    val orderId: String = "",
    val orderRef: String = "",
    val totals: TerminalTotals = TerminalTotals(),
    val changeCents: Int = 0,
)
