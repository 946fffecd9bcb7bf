package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuOverview
import kotlinx.coroutines.CoroutineScope

/**
 * Fits the content block shape of a lazy list. Plain values such as overview stay fixed for this
 * instance, while the MutableState holders stay live, so reads inside screensLambda145 always see
 * current state.
 */
class ScreensLambda145(private val overview: MenuOverview, private val expandedState: MutableState<Set<Long>>, private val scope: CoroutineScope, private val state: VenueState, private val sectionState: MutableState<Boolean>, private val selectedState: MutableState<MenuKitchenLabel?>, private val filterState: MutableState<MenuKitchenLabel?>, private val searchState: MutableState<String>, private val sortState: MutableState<Int>, private val dialogState: MutableState<Long?>, private val pageState: MutableState<Int>, private val loadingState: MutableState<Set<Long>>, private val errorState: MutableState<Set<Long>>) : (LazyListScope) -> Unit { override fun invoke(listScope: LazyListScope) = screensLambda145(overview, expandedState, scope, state, sectionState, selectedState, filterState, searchState, sortState, dialogState, pageState, loadingState, errorState, listScope) }
