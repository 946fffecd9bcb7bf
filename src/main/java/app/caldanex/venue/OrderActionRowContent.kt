package app.caldanex.venue

import androidx.compose.runtime.Composer
import app.caldanex.core.staff.StaffOrder
import kotlinx.coroutines.CoroutineScope

/**
 * Has the (Composer, Int) shape of a composable lambda. The caller's change mask is passed last,
 * after the captured updateChanged, so both reach orderActionRow unaltered.
 */
class OrderActionRowContent(private val order: StaffOrder, private val state: VenueState, private val printer: PrinterManager, private val scope: CoroutineScope, private val ageMs: Long, private val enabled: Boolean, private val onNextStep: () -> Unit, private val onCancel: () -> Unit, private val nextStepLabel: String, private val pickupHint: String, private val itemCount: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = orderActionRow(order, state, printer, scope, ageMs, enabled, onNextStep, onCancel, nextStepLabel, pickupHint, itemCount, updateChanged, composer, changed) }
