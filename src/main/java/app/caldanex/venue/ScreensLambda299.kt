package app.caldanex.venue

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Composable-shaped lambda. It passes its captured values, then updateChanged, then the caller's
 * composer and changed mask to screensLambda299.
 */
class ScreensLambda299(private val state: VenueState, private val manager: PrinterManager, private val items: List<TabLineItem>, private val scope: CoroutineScope, private val onFirst: () -> Unit, private val label: String, private val onSecond: () -> Unit, private val onThird: () -> Unit, private val count: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = screensLambda299(state, manager, items, scope, onFirst, label, onSecond, onThird, count, updateChanged, composer, changed) }
