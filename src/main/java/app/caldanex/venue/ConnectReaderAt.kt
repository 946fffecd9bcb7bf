/*
 * Connects a discovered payment reader by index: it takes the reader from
 * TerminalService.discovered, initialises the SDK for the venue slug, connects with the chosen
 * reader kind and location, then closes the reader list.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the reader at [index] of TerminalService.discovered (none there: nothing happens): [readerKindName] = the ReaderKind name of the last discovery, [locationId] = the venue's terminal location id, the SDK set up for [venueState]'s slug with [context]; [listOpen] (the reader list's open flag) closes. [scope], [picked], [simulated] and [spare] are not needed to connect.
 */
internal fun connectReaderAt(
    scope: CoroutineScope, listOpen: MutableState<Boolean>, picked: SnapshotStateMap<TerminalService, Boolean>,
    simulated: MutableState<Boolean>, venueState: VenueState, locationId: String, readerKindName: MutableState<String>,
    spare: MutableState<String>, context: Context, index: Int,
) {
    // An index outside the discovered list returns here before the SDK is touched, so the list
    // stays open.
    val reader = TerminalService.discovered.getOrNull(index) ?: return
    TerminalService.ensureInitialized(context, venueState.venueSlug)
    // valueOf throws IllegalArgumentException if the stored name matches no ReaderKind constant.
    TerminalService.connect(reader, TerminalService.ReaderKind.valueOf(readerKindName.value), locationId)
    listOpen.value = false
}
