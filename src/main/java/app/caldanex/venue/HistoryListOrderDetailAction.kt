/*
 * Click callback for one order row: invoking it writes the captured order's id into
 * detailOrderIdState, and whatever reads that state then sees this order as selected.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.caldanex.core.staff.StaffOrder

class HistoryListOrderDetailAction(
    private val order: StaffOrder,
    private val detailOrderIdState: MutableState<String?>,
) : () -> Unit {
    private var detailOrderId by detailOrderIdState

    override fun invoke() {
        detailOrderId = order.id
    }
}
