/*
 * Sends a location's new name and menu id to the staff API, then calls loadOverview with the
 * caller's state holders; failures are routed as in the other location actions.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.locationUpdate
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun updateLocation(
    state: VenueState,
    location: AdminLocation,
    name: String,
    menuId: String?,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) = runCatching {
    // A null menuId is passed as an empty string, so the API call always receives a String.
    StaffApi.locationUpdate(state.venueSlug, location.id, name, menuId ?: "")
}.onSuccess { loadOverview(loading, state, overview, error) }
    .onFailure {
        when (it) {
            is UnauthorizedException -> state.loggedIn = false
            else -> showError(error, it.message)
        }
    }
