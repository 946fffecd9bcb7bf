package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.AvailWindow
import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.categorySetAvailability
import app.caldanex.core.staff.UnauthorizedException

/**
 * Saves the availability of a category, then reloads the selected menu. [load] reloads the overview
 * for the given menu id.
 */
internal suspend fun saveCategoryAvailability(
    state: VenueState,
    cat: MenuCategory,
    mode: String,
    wins: List<AvailWindow>,
    selectedMenuId: MutableState<String>,
    error: MutableState<String?>,
    load: suspend (String) -> Unit,
) {
    // The reload fetches the selected menu, not one looked up from the category, so the list shows
    // whatever menu is selected.
    runCatching { StaffApi.categorySetAvailability(state.venueSlug, cat.id, mode, wins) }
        .onSuccess { load(selectedMenuId.value) }
        .onFailure { e ->
            if (e is UnauthorizedException) {
                // Handled the same way as the menu save.
                state.loggedIn = false
            } else {
                error.value = e.message
            }
        }
}
