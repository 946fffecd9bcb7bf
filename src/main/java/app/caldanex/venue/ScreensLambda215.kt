package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy-list content block. The captured index is a plain Int fixed at construction, so a change in
 * position needs a new instance.
 */
class ScreensLambda215(private val items: List<TabLineItem>, private val index: Int, private val onFirst: () -> Unit, private val manager: PrinterManager, private val label: String, private val selectedState: MutableState<VenueScreen>, private val state: VenueState, private val scope: CoroutineScope, private val onSecond: () -> Unit, private val detail: String, private val title: String) : (LazyListScope) -> Unit { override fun invoke(listScope: LazyListScope) = screensLambda215(items, index, onFirst, manager, label, selectedState, state, scope, onSecond, detail, title, listScope) }
