/*
 * Creates a single labelled QR code for one location through the staff API and, once that
 * succeeds, calls loadOverview with the same loading, overview and error holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.qrCreate
import app.caldanex.core.staff.UnauthorizedException

/**
 * Returns the Result from runCatching unchanged, because onSuccess and onFailure only run side
 * effects on it.
 */
internal suspend fun createLocationQr(
    state: VenueState,
    location: AdminLocation,
    label: String,
    kind: String,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) = runCatching { StaffApi.qrCreate(state.venueSlug, location.id, label, kind) }
    .onSuccess { loadOverview(loading, state, overview, error) }
    .onFailure {
        when (it) {
            is UnauthorizedException -> state.loggedIn = false
            else -> showError(error, it.message)
        }
    }
