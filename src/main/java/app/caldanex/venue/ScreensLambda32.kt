package app.caldanex.venue

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * No-argument callback sharing many state holders with the caller. Here sortState is a
 * MutableState<Boolean>, so code reaching a sort holder typed MutableState<Int> elsewhere cannot
 * pass it here.
 */
class ScreensLambda32(private val label: String, private val nameState: MutableState<String>, private val priceState: MutableState<String>, private val scope: CoroutineScope, private val quantityState: MutableState<String>, private val unitState: MutableState<String>, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val dialogState: MutableState<Pair<ShopArea, StaffModifier?>?>, private val state: VenueState, private val items: List<StaffMenuItem>, private val pageState: MutableState<Int>, private val loadingState: MutableState<Set<Long>>, private val selectedState: MutableState<VenueScreen>, private val sortState: MutableState<Boolean>) : () -> Unit { override fun invoke() = screensLambda32(label, nameState, priceState, scope, quantityState, unitState, errorState, savingState, dialogState, state, items, pageState, loadingState, selectedState, sortState) }
