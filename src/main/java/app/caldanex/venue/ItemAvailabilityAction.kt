/*
 * Sends an item's availability mode and time windows for the current venue slug to the staff API,
 * then hands the result to the caller's callbacks.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AvailWindow
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.itemSetAvailability
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun setItemAvailability(
    state: VenueState,
    existing: MenuItem,
    mode: String,
    windows: List<AvailWindow>,
    onSaved: () -> Unit, onDismiss: () -> Unit,
    err: MutableState<String?>,
) {
    runCatching { StaffApi.itemSetAvailability(state.venueSlug, existing.id, mode, windows) }
        .onSuccess { onSaved() }
        .onFailure {
            // A rejected session marks the venue logged out and calls onDismiss. Any other error
            // only puts its message in err, so the caller stays open.
            if (it is UnauthorizedException) { state.loggedIn = false; onDismiss() }
            else err.value = it.message
        }
}
