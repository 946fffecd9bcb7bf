/*
 * Loads order history page by page and keeps late results from overwriting newer ones.
 * reloadHistory bumps the generation in genState, resets the cursor and end flag, and launches
 * loadHistoryPage with that generation. loadHistoryPage reads the filter states when it runs,
 * fetches one page and applies it only if the generation still matches. Both share the caller's
 * state holders, so pages and reloads must use the same instances.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.history
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the next history page after [cursorState] ("" = the first page, which replaces the list)
 * with the current filters. A page that comes back after [genState] moved past [myGen] (a reload
 * or filter change meanwhile) is dropped.
 */
internal suspend fun loadHistoryPage(
    loadingState: MutableState<Boolean>,
    reachedEndState: MutableState<Boolean>,
    venueState: VenueState,
    datePresets: List<Pair<String, String>>,
    cursorState: MutableState<String>,
    statusFilterState: MutableState<String?>,
    dateIdxState: MutableState<Int>,
    payFilterState: MutableState<String?>,
    appliedSearchState: MutableState<String>,
    genState: MutableState<Int>,
    ordersState: MutableState<List<StaffOrder>>,
    errorState: MutableState<String?>,
    refreshingState: MutableState<Boolean>,
    myGen: Int,
) {
    // After the last page this does nothing until reloadHistory clears the flag.
    if (reachedEndState.value) return
    loadingState.value = true
    // Read before the request, so replacing or appending follows the page that was actually asked
    // for.
    val cursor = cursorState.value
    val res = runCatching {
        // An empty date preset ("All time") or a blank search filters nothing.
        StaffApi.history(venueState.venueSlug, cursor.ifEmpty { null }, statusFilterState.value,
            datePresets[dateIdxState.value].second.ifEmpty { null }, null, payFilterState.value,
            appliedSearchState.value.takeIf { it.isNotBlank() })
    }
    // A stale result returns before touching loading or refreshing; the newer load clears them
    // when it ends.
    if (genState.value != myGen) return
    // Example: cursor "" replaces the list and a next of "p2" is stored. A later page with next
    // null is appended, the cursor goes back to "" and reachedEnd stops further calls.
    res.onSuccess { (page, next) ->
        ordersState.value = if (cursor.isEmpty()) page else ordersState.value + page
        cursorState.value = next ?: ""
        reachedEndState.value = next == null
        errorState.value = null
    }.onFailure { e -> if (e is UnauthorizedException) venueState.loggedIn = false else errorState.value = e.message }
    loadingState.value = false
    refreshingState.value = false
}

/** Starts the history over from its first page with the current filters; any page still loading is dropped. */
internal fun reloadHistory(
    scope: CoroutineScope,
    genState: MutableState<Int>,
    cursorState: MutableState<String>,
    reachedEndState: MutableState<Boolean>,
    ordersState: MutableState<List<StaffOrder>>,
    loadingState: MutableState<Boolean>,
    venueState: VenueState,
    datePresets: List<Pair<String, String>>,
    statusFilterState: MutableState<String?>,
    dateIdxState: MutableState<Int>,
    payFilterState: MutableState<String?>,
    appliedSearchState: MutableState<String>,
    errorState: MutableState<String?>,
    refreshingState: MutableState<Boolean>,
) {
    val myGen = genState.value + 1
    genState.value = myGen
    // The list itself is kept, so old rows stay on screen until the first page replaces them.
    cursorState.value = ""
    reachedEndState.value = false
    refreshingState.value = true
    scope.launch {
        loadHistoryPage(loadingState, reachedEndState, venueState, datePresets, cursorState, statusFilterState, dateIdxState,
            payFilterState, appliedSearchState, genState, ordersState, errorState, refreshingState, myGen)
    }
}
