/*
 * Zero-argument callback that deletes one printer on the server in a launched coroutine, then
 * either confirms and calls loadOverview with the shared states or reports the failure.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerDelete
import app.caldanex.core.staff.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissPrinterAction(
    private val scope: CoroutineScope,
    private val state: VenueState,
    private val printer: AdminPrinter,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val overview: MutableState<MenuOverview?>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // An UnauthorizedException clears state.loggedIn with no toast; any other failure
            // shows its message, or a fixed fallback when the message is null.
            runCatching { StaffApi.printerDelete(state.venueSlug, printer.id) }
                .onSuccess {
                    // A blank name such as "  " yields "Dismissed printer".
                    toast(context, "Dismissed ${printer.name.ifBlank { "printer" }}")
                    loadOverview(loading, state, overview, error)
                }
                .onFailure { e ->
                    if (e is UnauthorizedException) state.loggedIn = false
                    else toast(context, e.message ?: "Couldn't dismiss")
                }
        }
    }
}
