/*
 * Deletes one location through the staff API by venue slug and location id, then calls
 * loadOverview with the caller's state holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.locationDelete
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun deleteLocation(
    state: VenueState,
    location: AdminLocation,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) = runCatching { StaffApi.locationDelete(state.venueSlug, location.id) }
    .onSuccess { loadOverview(loading, state, overview, error) }
    .onFailure {
        // Only an UnauthorizedException changes loggedIn; any other error reaches showError, and
        // loadOverview is not called after a failure.
        when (it) {
            is UnauthorizedException -> state.loggedIn = false
            else -> showError(error, it.message)
        }
    }
