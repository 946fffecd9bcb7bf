/*
 * Zero-argument callback that asks the server to send a test print to one printer in a launched
 * coroutine and reports the outcome with a toast.
 */
package app.caldanex.venue

import android.content.Context
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerTest
import app.caldanex.core.staff.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TestPrinterAction(
    private val scope: CoroutineScope,
    private val state: VenueState,
    private val printer: AdminPrinter,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Unauthorized errors clear state.loggedIn instead of toasting; a blank printer name
            // falls back to "printer" in the success message.
            runCatching { StaffApi.printerTest(state.venueSlug, printer.id) }
                .onSuccess { toast(context, "Test chit sent to ${printer.name.ifBlank { "printer" }}") }
                .onFailure { e ->
                    if (e is UnauthorizedException) state.loggedIn = false
                    else toast(context, e.message ?: "Test print failed")
                }
        }
    }
}
