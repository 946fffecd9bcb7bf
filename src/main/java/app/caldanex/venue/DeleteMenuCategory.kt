/*
 * Removes one menu category through the staff API, then either refreshes the selected menu's
 * overview or handles the failure.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.categoryDelete
import app.caldanex.core.staff.UnauthorizedException

// Deletes the category, then reloads the selected menu; an expired session logs the venue out.
internal suspend fun deleteMenuCategory(
    state: VenueState,
    category: MenuCategory,
    selectedMenuId: MutableState<String>,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    runCatching { StaffApi.categoryDelete(state.venueSlug, category.id) }
        .onSuccess {
            // Read only after the delete returns, so the reload targets whichever menu is selected
            // at that moment.
            val menuId = selectedMenuId.value
            loadMenuOverview(loading, state, overview, selectedMenuId, error, menuId)
        }
        .onFailure { ex ->
            if (ex is UnauthorizedException) {
                // An expired session shows no error message; only the login flag changes.
                state.loggedIn = false
            } else {
                showError(error, ex.message)
            }
        }
}
