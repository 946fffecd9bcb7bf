package app.caldanex.venue

import androidx.compose.runtime.Composer

/**
 * Carries two captured masks, updateChanged and updateChanged1, ahead of the caller's changed,
 * because screensLambda246 takes them as distinct parameters.
 */
class ScreensLambda246(private val state: VenueState, private val manager: PrinterManager, private val items: List<TabLineItem>, private val label: String, private val onFirst: () -> Unit, private val count: Int, private val onSecond: () -> Unit, private val title: String, private val detail: String, private val extras: List<StaffModifier>, private val onThird: () -> Unit, private val onFourth: () -> Unit, private val width: Int, private val updateChanged: Int, private val updateChanged1: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = screensLambda246(state, manager, items, label, onFirst, count, onSecond, title, detail, extras, onThird, onFourth, width, updateChanged, updateChanged1, composer, changed) }
