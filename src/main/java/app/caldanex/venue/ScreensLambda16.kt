package app.caldanex.venue

import androidx.compose.runtime.Composer

/**
 * Composable-shaped (Composer, Int) lambda. The captured flags and callbacks are fixed per
 * instance, and the caller's change mask goes last to screensLambda16.
 */
class ScreensLambda16(private val count: Int, private val enabled: Boolean, private val visible: Boolean, private val active: Boolean, private val label: String, private val service: TerminalService, private val onSelect: (TerminalService) -> Unit, private val onFirst: () -> Unit, private val onSecond: () -> Unit, private val onThird: () -> Unit, private val onFourth: () -> Unit, private val onFifth: () -> Unit, private val width: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = screensLambda16(count, enabled, visible, active, label, service, onSelect, onFirst, onSecond, onThird, onFourth, onFifth, width, updateChanged, composer, changed) }
