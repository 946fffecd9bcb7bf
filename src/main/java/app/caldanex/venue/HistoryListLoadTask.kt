package app.caldanex.venue

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.caldanex.core.staff.StaffOrder

class HistoryListLoadTask(
    private val genState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val reachedEndState: MutableState<Boolean>,
    private val venueState: VenueState,
    private val datePresets: List<Pair<String, String>>,
    private val cursorState: MutableState<String>,
    private val statusFilterState: MutableState<String?>,
    private val dateIdxState: MutableState<Int>,
    private val payFilterState: MutableState<String?>,
    private val appliedSearchState: MutableState<String>,
    private val ordersState: MutableState<List<StaffOrder>>,
    private val errorState: MutableState<String?>,
    private val refreshingState: MutableState<Boolean>,
) {
    private val gen by genState

    suspend fun run() {
        // The generation is snapshotted before the suspending load. loadHistoryPage gets both this value and
        // the live genState, so a bump made while it runs shows up as a mismatch.
        val myGen = gen
        loadHistoryPage(
            loadingState, reachedEndState,
            venueState, datePresets, cursorState,
            statusFilterState, dateIdxState, payFilterState, appliedSearchState,
            genState, ordersState, errorState, refreshingState,
            myGen,
        )
    }
}
