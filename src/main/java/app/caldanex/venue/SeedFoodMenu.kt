/*
 * Sends one seeding request to StaffApi and routes the result. A returned id selects the new menu
 * before loading it. A null id reloads the menu that was already selected.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.menuSeedFood
import app.caldanex.core.staff.UnauthorizedException

// Seeds a food menu for the venue, clears the busy flag and reloads the selected menu.
internal suspend fun seedFood(
    state: VenueState,
    busy: MutableState<Boolean>,
    selectedMenuId: MutableState<String>,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    // runCatching catches any failure from the request, and also runs before fold, so busy is
    // reset after both success and failure.
    runCatching {
        StaffApi.menuSeedFood(state.venueSlug)
    }.also { busy.value = false }.fold(
        onSuccess = { newId ->
            if (newId != null) selectedMenuId.value = newId
            val next = newId ?: selectedMenuId.value
            loadMenuOverview(loading, state, overview, selectedMenuId, error, next)
        },
        onFailure = { e ->
            if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message
        },
    )
}
