/*
 * Draws the order at index in items as a live OrderRow, passing the venue state, printer, scope,
 * refresh callback, service type and pickup location through unchanged.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.StaffOrder

import kotlinx.coroutines.CoroutineScope

/** One live order row, drawn with the current time from the shared clock state. */
@Composable
internal fun LazyItemScope.LiveListOrderItem(
    items: List<StaffOrder>,
    state: VenueState,
    printer: PrinterManager,
    scope: CoroutineScope,
    onRefresh: () -> Unit,
    serviceType: String,
    pickupLocation: String,
    nowState: MutableState<Long>,
    index: Int,
) {
    val o = items[index]
    // Reading nowState.value here makes the row recompose on each clock tick.
    OrderRow(o, state, printer, scope, nowState.value, true, onRefresh, serviceType = serviceType, pickupLocation = pickupLocation)
}
