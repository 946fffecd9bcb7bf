package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * No-argument callback that forwards every captured value to chargeCartOnCard. The
 * SnapshotStateMap and MutableState holders are shared, not copied, so writes there are seen by
 * the caller.
 */
class PosCardChargeAction(private val service: TerminalService, private val scope: CoroutineScope, private val charging: MutableState<Boolean>, private val cart: SnapshotStateMap<String, Int>, private val settling: MutableState<Boolean>, private val venueState: VenueState, private val spotId: MutableState<String>, private val printerId: MutableState<String>, private val context: Context) : () -> Unit { override fun invoke() = chargeCartOnCard(service, scope, charging, cart, settling, venueState, spotId, printerId, context) }
