/*
 * Creates a category in the selected menu and reloads that menu's overview; UnauthorizedException
 * clears loggedIn, other failures put their message in error.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.categoryCreate
import app.caldanex.core.staff.UnauthorizedException

suspend fun createCategory(
    state: VenueState,
    name: String,
selectedMenuId: MutableState<String>,
loading: MutableState<Boolean>,
overview: MutableState<MenuOverview?>,
error: MutableState<String?>,
) {
// Only the API call is wrapped; errors thrown by the reload escape.
runCatching { StaffApi.categoryCreate(state.venueSlug, name, selectedMenuId.value) }
.onSuccess { loadMenuOverview(loading, state, overview, selectedMenuId, error, selectedMenuId.value) }
.onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
}
