/*
 * Sends a printer's new name, station and role to StaffApi, keyed by the venue slug and the
 * printer's id. On success, the overview is refreshed through loadOverview with the caller's
 * loading, overview and error holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerUpdate
import app.caldanex.core.staff.UnauthorizedException

/** Updates the printer's name, station and role, then reloads the overview. */
internal suspend fun printerUpdateAction(
    state: VenueState, printer: AdminPrinter, name: String,
    station: String, role: String,
    loading: MutableState<Boolean>, overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    // On failure the overview is not reloaded; unauthorized errors log the venue out silently, and
    // any other error's message goes to showError.
    runCatching { StaffApi.printerUpdate(state.venueSlug, printer.id, name, station, role) }
        .onSuccess { loadOverview(loading, state, overview, error) }
        .onFailure { e ->
            when (e) {
                is UnauthorizedException -> state.loggedIn = false
                else -> showError(error, e.message)
            }
        }
}
