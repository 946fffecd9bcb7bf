/*
 * Creates a numbered range of QR codes for one location through the staff API, then calls
 * loadOverview with the caller's state holders.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.qrBulkCreate
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun bulkCreateLocationQr(
    state: VenueState,
    location: AdminLocation,
    from: Int,
    to: Int,
    prefix: String,
    kind: String,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) = runCatching {
    StaffApi.qrBulkCreate(state.venueSlug, location.id, from, to, prefix, kind)
}.onSuccess { loadOverview(loading, state, overview, error) }
    .onFailure {
        // An UnauthorizedException only sets loggedIn to false; any other failure passes its
        // message, which may be null, to showError.
        when (it) {
            is UnauthorizedException -> state.loggedIn = false
            else -> showError(error, it.message)
        }
    }
