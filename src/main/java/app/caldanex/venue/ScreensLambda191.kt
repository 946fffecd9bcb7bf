package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * Takes an Int index and forwards it last to screensLambda191. The index reaches screensLambda191
 * unchecked here, and any range checking belongs to that function.
 */
class ScreensLambda191(private val scope: CoroutineScope, private val state: MutableState<Boolean>, private val map: SnapshotStateMap<TerminalService, Boolean>, private val pendingState: MutableState<Boolean>, private val venueState: VenueState, private val title: String, private val quantityState: MutableState<String>, private val priceState: MutableState<String>, private val context: Context) : (Int) -> Unit { override fun invoke(index: Int) = screensLambda191(scope, state, map, pendingState, venueState, title, quantityState, priceState, context, index) }
