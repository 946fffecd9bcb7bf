package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffOrder
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps reloadHistory as a plain () -> Unit so it can be passed as a callback. It holds the states, not
 * their values, so each call reads the filters current at that time.
 */
class HistoryListReloadAction(
    private val scope: CoroutineScope,
    private val genState: MutableState<Int>,
    private val cursorState: MutableState<String>,
    private val reachedEndState: MutableState<Boolean>,
    private val ordersState: MutableState<List<StaffOrder>>,
    private val loadingState: MutableState<Boolean>,
    private val venueState: VenueState,
    private val datePresets: List<Pair<String, String>>,
    private val statusFilterState: MutableState<String?>,
    private val dateIdxState: MutableState<Int>,
    private val payFilterState: MutableState<String?>,
    private val appliedSearchState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val refreshingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reloadHistory(scope, genState,
                cursorState, reachedEndState, ordersState, loadingState,
                venueState, datePresets, statusFilterState, dateIdxState, payFilterState, appliedSearchState,
                errorState, refreshingState)
    }
}
