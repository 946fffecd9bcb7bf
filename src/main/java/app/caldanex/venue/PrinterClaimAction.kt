/*
 * Claims an existing printer for the venue through StaffApi by the printer's id, giving it a name,
 * station and role. On success, loadOverview reloads the overview using the same state holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerClaim
import app.caldanex.core.staff.UnauthorizedException

/** Claims the printer for the venue, then reloads the station printer overview. */
internal suspend fun printerClaimAction(
    state: VenueState, printer: AdminPrinter, name: String,
    station: String, role: String,
    loading: MutableState<Boolean>, overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    // Errors stay inside this function: an unauthorized response logs the venue out without
    // showing a message, and any other failure passes its message to showError.
    runCatching { StaffApi.printerClaim(state.venueSlug, printer.id, name, station, role) }
        .onSuccess { loadOverview(loading, state, overview, error) }
        .onFailure { e ->
            when (e) {
                is UnauthorizedException -> state.loggedIn = false
                else -> showError(error, e.message)
            }
        }
}
