package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Content block for a lazy list. items and extras are captured as given, so new lists need a new
 * instance, while state holders such as dialogState and pageState stay shared with the caller.
 */
class ScreensLambda156(private val items: List<StaffMenuItem>, private val extras: List<StaffModifier>, private val selectedState: MutableState<VenueScreen>, private val scope: CoroutineScope, private val state: VenueState, private val context: Context, private val quantityState: MutableState<String>, private val priceState: MutableState<String>, private val unitState: MutableState<String>, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val dialogState: MutableState<Pair<ShopArea, StaffModifier?>?>, private val pageState: MutableState<Int>) : (LazyListScope) -> Unit { override fun invoke(listScope: LazyListScope) = screensLambda156(items, extras, selectedState, scope, state, context, quantityState, priceState, unitState, errorState, savingState, dialogState, pageState, listScope) }
