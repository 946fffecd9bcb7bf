package app.caldanex.venue

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Same captured set as ScreensLambda32 except an Int count replaces the String label. Parameter
 * order must match screensLambda34 exactly, since several neighbouring parameters share the
 * MutableState<String> type.
 */
class ScreensLambda34(private val count: Int, private val nameState: MutableState<String>, private val priceState: MutableState<String>, private val scope: CoroutineScope, private val quantityState: MutableState<String>, private val unitState: MutableState<String>, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val dialogState: MutableState<Pair<ShopArea, StaffModifier?>?>, private val state: VenueState, private val items: List<StaffMenuItem>, private val pageState: MutableState<Int>, private val loadingState: MutableState<Set<Long>>, private val selectedState: MutableState<VenueScreen>, private val sortState: MutableState<Boolean>) : () -> Unit { override fun invoke() = screensLambda34(count, nameState, priceState, scope, quantityState, unitState, errorState, savingState, dialogState, state, items, pageState, loadingState, selectedState, sortState) }
