package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the reader at [index] of TerminalService.discovered (none there: nothing happens): [quantityState] = the ReaderKind name of the last discovery, [title] = the venue's terminal location id, the SDK set up for [venueState]'s slug with [context]; [state] (the reader list's open flag) closes. [scope], [map], [pendingState] and [priceState] are not needed to connect.
 */
internal fun screensLambda191(
    scope: CoroutineScope, state: MutableState<Boolean>, map: SnapshotStateMap<TerminalService, Boolean>,
    pendingState: MutableState<Boolean>, venueState: VenueState, title: String, quantityState: MutableState<String>,
    priceState: MutableState<String>, context: Context, index: Int,
) {
    val reader = TerminalService.discovered.getOrNull(index) ?: return
    TerminalService.ensureInitialized(context, venueState.venueSlug)
    TerminalService.connect(reader, TerminalService.ReaderKind.valueOf(quantityState.value), title)
    state.value = false
}
