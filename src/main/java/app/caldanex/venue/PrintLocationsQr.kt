/*
 * Asks StaffApi to print QR codes for the given ids on the chosen printer and reports the outcome
 * in a short Toast.
 */
package app.caldanex.venue

import android.content.Context
import android.widget.Toast

import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.qrPrint
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun printLocationsQr(
    state: VenueState,
    ids: List<String>,
    printer: AdminPrinter,
    ctx: Context,
) {
    // The result splits into printed and skipped counts: 3 and 0 shows "Printed 3", while 3 and 2
    // shows "Printed 3 · skipped 2"; a failure without a message shows "Print failed".
    runCatching { StaffApi.qrPrint(state.venueSlug, ids, printer.id) }
        .onSuccess { (printed, skipped) ->
            Toast.makeText(ctx, "Printed $printed${if (skipped > 0) " · skipped $skipped" else ""}", Toast.LENGTH_SHORT).show()
        }
        .onFailure { e ->
            if (e is UnauthorizedException) state.loggedIn = false else Toast.makeText(ctx, e.message ?: "Print failed", Toast.LENGTH_SHORT).show()
        }
}
