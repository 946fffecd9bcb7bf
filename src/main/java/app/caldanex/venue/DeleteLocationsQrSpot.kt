/*
 * Deletes one QR spot from the venue through StaffApi and, on success, reloads the menu overview
 * via loadOverview using the same loading, overview and error states.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.qrDelete
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun deleteLocationsQrSpot(
    state: VenueState,
    spot: AdminQrTarget,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    // An UnauthorizedException sets state.loggedIn to false instead of showing an error; any other
    // failure passes its message, which may be null, to showError.
    runCatching { StaffApi.qrDelete(state.venueSlug, spot.id) }
        .onSuccess { loadOverview(loading, state, overview, error) }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else showError(error, it.message) }
}
