/*
 * Deletes a printer from the venue through StaffApi by the printer's id, then reloads the overview
 * through loadOverview with the caller's state holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.printerDelete
import app.caldanex.core.staff.UnauthorizedException

/**
 * Suspends until the delete call finishes and catches any failure, so an unauthorized error sets
 * loggedIn to false and any other error is shown instead of thrown.
 */
internal suspend fun printerDeleteAction(
    state: VenueState, printer: AdminPrinter,
    loading: MutableState<Boolean>, overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    runCatching { StaffApi.printerDelete(state.venueSlug, printer.id) }
        .onSuccess { loadOverview(loading, state, overview, error) }
        .onFailure { e ->
            when (e) {
                is UnauthorizedException -> state.loggedIn = false
                else -> showError(error, e.message)
            }
        }
}
