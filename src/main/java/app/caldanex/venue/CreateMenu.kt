/*
 * Creates a menu for the venue, selects it and loads its overview, handling failures the same way
 * as category creation.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.menuCreate
import app.caldanex.core.staff.UnauthorizedException

suspend fun createMenu(
    state: VenueState,
    name: String,
selectedMenuId: MutableState<String>,
loading: MutableState<Boolean>,
overview: MutableState<MenuOverview?>,
error: MutableState<String?>,
) {
runCatching { StaffApi.menuCreate(state.venueSlug, name) }
.onSuccess { id ->
selectedMenuId.value = id ?: selectedMenuId.value
loadMenuOverview(loading, state, overview, selectedMenuId, error, id ?: selectedMenuId.value)
}
.onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
}
