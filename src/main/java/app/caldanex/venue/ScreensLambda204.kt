package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuOverview

/**
 * Lazy-list content block. The prices MutableMap is captured by reference, not a snapshot state,
 * so Compose does not observe changes to it, unlike the MutableState holders captured alongside
 * it.
 */
class ScreensLambda204(private val overview: MenuOverview, private val items: List<StaffMenuItem>, private val extras: List<StaffModifier>, private val selectedState: MutableState<VenueScreen>, private val context: Context, private val state: VenueState, private val prices: MutableMap<Long, String>, private val quantityState: MutableState<String>, private val priceState: MutableState<String>, private val unitState: MutableState<String>, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val dialogState: MutableState<Pair<ShopArea, StaffModifier?>?>, private val pageState: MutableState<Int>, private val loadingState: MutableState<Set<Long>>) : (LazyListScope) -> Unit { override fun invoke(listScope: LazyListScope) = screensLambda204(overview, items, extras, selectedState, context, state, prices, quantityState, priceState, unitState, errorState, savingState, dialogState, pageState, loadingState, listScope) }
