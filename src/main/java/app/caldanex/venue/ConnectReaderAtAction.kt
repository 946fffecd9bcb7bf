package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

/**
 * Takes an Int index and forwards it last to connectReaderAt. The index reaches connectReaderAt
 * unchecked here, and any range checking belongs to that function.
 */
class ConnectReaderAtAction(private val scope: CoroutineScope, private val listOpen: MutableState<Boolean>, private val picked: SnapshotStateMap<TerminalService, Boolean>, private val simulated: MutableState<Boolean>, private val venueState: VenueState, private val locationId: String, private val readerKindName: MutableState<String>, private val spare: MutableState<String>, private val context: Context) : (Int) -> Unit { override fun invoke(index: Int) = connectReaderAt(scope, listOpen, picked, simulated, venueState, locationId, readerKindName, spare, context, index) }
