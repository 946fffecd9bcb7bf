/*
 * Shows the status rows of a list of past orders: an error message, an empty-list notice, or a
 * loading spinner. All seven Compose states are read through delegated properties, so every read
 * in Content happens during composition and the rows recompose when those states change. The empty
 * notice tells a filtered-out result apart from a venue with no orders at all.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffOrder

class HistoryListEmptyContent(
    private val errorState: MutableState<String?>,
    private val ordersState: MutableState<List<StaffOrder>>,
    private val loadingState: MutableState<Boolean>,
    private val statusFilterState: MutableState<String?>,
    private val payFilterState: MutableState<String?>,
    private val dateIdxState: MutableState<Int>,
    private val appliedSearchState: MutableState<String>,
) {
    private val error by errorState
    private val orders by ordersState
    private val loading by loadingState
    private val statusFilter by statusFilterState
    private val payFilter by payFilterState
    private val dateIdx by dateIdxState
    private val appliedSearch by appliedSearchState

    @Composable
    fun LazyItemScope.Content() {
        error?.let { Text(it, color = Bad, fontSize = 13.sp) }
        // The notice needs both no loading and no error, so it never appears next to the spinner
        // or the error text.
        if (orders.isEmpty() && !loading && error == null) {
            // Any set status or payment filter, any date preset index other than 0, or a non-empty
            // applied search counts as filtering; for example, dateIdx 2 alone gives "No orders
            // match these filters."
            val anyFilter = statusFilter != null || payFilter != null || dateIdx != 0 || appliedSearch.isNotEmpty()
            Text(
                if (anyFilter) "No orders match these filters." else "No past orders yet.",
                color = DimC, fontSize = 13.sp,
            )
        }
        // The spinner appears only while the list is empty, so a load that adds to orders already
        // on screen shows nothing here.
        if (orders.isEmpty() && loading) {
            Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(20.dp), Amber, strokeWidth = 2.dp)
            }
        }
    }
}
