package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * No-argument callback that forwards every captured value to screensLambda173. The
 * SnapshotStateMap and MutableState holders are shared, not copied, so writes there are seen by
 * the caller.
 */
class ScreensLambda173(private val service: TerminalService, private val scope: CoroutineScope, private val state: MutableState<Boolean>, private val map: SnapshotStateMap<String, Int>, private val pendingState: MutableState<Boolean>, private val venueState: VenueState, private val quantityState: MutableState<String>, private val priceState: MutableState<String>, private val context: Context) : () -> Unit { override fun invoke() = screensLambda173(service, scope, state, map, pendingState, venueState, quantityState, priceState, context) }
