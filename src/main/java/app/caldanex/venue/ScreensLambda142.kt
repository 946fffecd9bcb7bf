package app.caldanex.venue

import androidx.compose.runtime.Composer
import app.caldanex.core.staff.StaffOrder
import kotlinx.coroutines.CoroutineScope

/**
 * Has the (Composer, Int) shape of a composable lambda. The caller's change mask is passed last,
 * after the captured updateChanged, so both reach screensLambda142 unaltered.
 */
class ScreensLambda142(private val order: StaffOrder, private val state: VenueState, private val manager: PrinterManager, private val scope: CoroutineScope, private val amount: Long, private val enabled: Boolean, private val onConfirm: () -> Unit, private val onCancel: () -> Unit, private val label: String, private val detail: String, private val count: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = screensLambda142(order, state, manager, scope, amount, enabled, onConfirm, onCancel, label, detail, count, updateChanged, composer, changed) }
