/*
 * Fetches every order that matches the current filters and passes the list to exportOrdersCsv. On
 * failure it signs the venue out or shows a toast. The filters are read from their states when run
 * executes, not when the task is built. Both paths set exporting back to false.
 */
package app.caldanex.venue

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.historyAll
import app.caldanex.core.staff.UnauthorizedException

class HistoryListExportTask(
    private val venueState: VenueState,
    private val datePresets: List<Pair<String, String>>,
    private val statusFilterState: MutableState<String?>,
    private val dateIdxState: MutableState<Int>,
    private val payFilterState: MutableState<String?>,
    private val appliedSearchState: MutableState<String>,
    private val context: Context,
    private val exportingState: MutableState<Boolean>,
) {
    private val statusFilter by statusFilterState
    private val dateIdx by dateIdxState
    private val payFilter by payFilterState
    private val appliedSearch by appliedSearchState
    private var exporting by exportingState

    suspend fun run() {
        runCatching {
            // The date preset is chosen by dateIdx, and only the second element of that pair is
            // sent.
            StaffApi.historyAll(
                venueState.venueSlug,
                statusFilter,
                datePresets[dateIdx].second,
                null,
                payFilter = payFilter,
                // A blank search is sent as no search at all.
                search = appliedSearch.takeIf { it.isNotBlank() },
            )
        }
            .onSuccess { all ->
                exporting = false
                // Because onSuccess runs outside runCatching, clearing the flag first leaves it
                // false even if exportOrdersCsv throws.
                exportOrdersCsv(context, all)
            }
            .onFailure { e ->
                exporting = false
                // An UnauthorizedException clears loggedIn instead of showing a toast. Any other
                // failure shows its message, or "Export failed" when the message is null.
                if (e is UnauthorizedException) venueState.loggedIn = false
                else Toast.makeText(context, e.message ?: "Export failed", Toast.LENGTH_SHORT).show()
            }
    }
}
