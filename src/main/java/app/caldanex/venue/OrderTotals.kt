/*
 * Returns a composable lambda that adds total rows to a column. The subtotal and total rows always
 * appear, while the tax, tip and refund rows appear only when their cents are above zero.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.caldanex.core.staff.OrderDetailOrder
import app.caldanex.core.staff.usd

/** Subtotal, tax and tip when non-zero, the bold total, and any refunded amount. */
internal fun OrderTotals(order: OrderDetailOrder): @Composable ColumnScope.() -> Unit = {
    TotalRow("Subtotal", usd(order.subtotalCents))
    if (order.taxCents > 0) {
        TotalRow("Tax", usd(order.taxCents))
    }
    if (order.tipCents > 0) {
        TotalRow("Tip", usd(order.tipCents))
    }
    TotalRow("Total", usd(order.totalCents), true)
    if (order.refundedCents > 0) {
        // A refund of 250 cents is shown as a minus sign before usd(250), in the Bad color, in a
        // separate row below the total.
        TotalRow("Refunded", "-${usd(order.refundedCents)}", false, Bad)
    }
}
