/*
 * Registers a printer by MAC address through StaffApi under the venue's slug, then refreshes the
 * overview by handing the caller's loading, overview and error holders to loadOverview. Failures
 * are caught here and never thrown to the caller.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerAdd
import app.caldanex.core.staff.UnauthorizedException

/** Adds a printer by MAC address to the venue, then reloads the overview. */
internal suspend fun printerAddAction(
    state: VenueState, mac: String, name: String, station: String,
    role: String, locationId: String,
    loading: MutableState<Boolean>, overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    // If the call fails, the overview is not reloaded; an unauthorized failure only marks the
    // venue logged out, and any other failure passes its message to showError.
    runCatching { StaffApi.printerAdd(state.venueSlug, mac, name, station, role, locationId) }
        .onSuccess { loadOverview(loading, state, overview, error) }
        .onFailure { e ->
            when (e) {
                is UnauthorizedException -> state.loggedIn = false
                else -> showError(error, e.message)
            }
        }
}
