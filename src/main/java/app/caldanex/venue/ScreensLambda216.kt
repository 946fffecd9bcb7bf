package app.caldanex.venue

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Composable-shaped lambda. The captured updateChanged and the caller's changed mask are passed
 * separately and in that order to screensLambda216.
 */
class ScreensLambda216(private val items: List<TabLineItem>, private val label: String, private val state: VenueState, private val manager: PrinterManager, private val scope: CoroutineScope, private val onFirst: () -> Unit, private val count: Int, private val onSecond: () -> Unit, private val title: String, private val detail: String, private val width: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = screensLambda216(items, label, state, manager, scope, onFirst, count, onSecond, title, detail, width, updateChanged, composer, changed) }
