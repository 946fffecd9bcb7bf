/*
 * Deletes one menu item through the staff API for the current venue. Success calls onSaved, and
 * failures are sorted by type.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.itemDelete
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun deleteItem(
    state: VenueState,
    existing: MenuItem,
    onSaved: () -> Unit, onDismiss: () -> Unit,
    err: MutableState<String?>, deleting: MutableState<Boolean>,
) {
    runCatching { StaffApi.itemDelete(state.venueSlug, existing.id) }
        .onSuccess { onSaved() }
        .onFailure {
            // Only an ordinary failure resets deleting, which stops the button spinner. The
            // unauthorized branch leaves the flag set and dismisses instead.
            if (it is UnauthorizedException) { state.loggedIn = false; onDismiss() }
            else { err.value = it.message; deleting.value = false }
        }
}
