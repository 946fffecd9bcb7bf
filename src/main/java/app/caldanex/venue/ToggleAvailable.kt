/*
 * Flips one menu item's availability on the server, then refreshes the shared menu overview, all
 * within one coroutine launched in scope. The upsert resends every other field exactly as row
 * holds it, so row must carry the item's current values. An UnauthorizedException from either call
 * signs the venue out, and any other failure puts its message in error.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.fetchMenuOverview
import app.caldanex.core.staff.itemUpsert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Marks [row] sold out or back on sale (the rest of the item unchanged), then reloads the menu shown. */
internal fun toggleAvailable(
    scope: CoroutineScope,
    overview: MutableState<MenuOverview?>,
    state: VenueState,
    error: MutableState<String?>,
    row: MenuItem,
) {
    scope.launch {
        // runCatching stops at the first exception, so the reload below runs only after a
        // successful upsert.
        runCatching {
            // A null photoUrl keeps the photo as it is.
            StaffApi.itemUpsert(state.venueSlug, row.id, row.categoryId, row.name, row.description, row.priceCents,
                row.station, !row.available, null, row.containsAlcohol)
            // Keeps the menu that is already selected, passing null when no overview has been
            // loaded yet, and runs the fetch on the IO dispatcher.
            overview.value = withContext(Dispatchers.IO) { fetchMenuOverview(overview.value?.selectedMenuId, state.venueSlug) }
        }.onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
    }
}
