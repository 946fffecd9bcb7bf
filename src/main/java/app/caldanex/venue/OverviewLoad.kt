package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffDisplay
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.fetchMenuOverview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the admin overview for [menuId] (null: the server's default menu) into [overview] and
 * selects the menu it returns. An expired login logs out; other failures set [error].
 */
internal suspend fun loadMenuOverview(
    loading: MutableState<Boolean>,
    state: VenueState,
    overview: MutableState<MenuOverview?>,
    selectedMenuId: MutableState<String>,
    error: MutableState<String?>,
    menuId: String?,
) {
    loading.value = true
    runCatching { withContext(Dispatchers.IO) { fetchMenuOverview(menuId, state.venueSlug) } }
        .onSuccess { ov ->
            overview.value = ov
            ov.selectedMenuId?.let { selectedMenuId.value = it }
            error.value = null
        }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
    loading.value = false
}

/** Reloads the admin overview (locations, QR targets, printers) of the screens that pick no menu. */
internal suspend fun loadOverview(
    loading: MutableState<Boolean>,
    state: VenueState,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
) {
    loading.value = true
    runCatching { withContext(Dispatchers.IO) { fetchMenuOverview(null, state.venueSlug) } }
        .onSuccess { overview.value = it; error.value = null }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
    loading.value = false
}

/** Loads the venue's displays from the admin overview. */
internal suspend fun loadDisplays(
    loading: MutableState<Boolean>,
    state: VenueState,
    displays: MutableState<List<StaffDisplay>>,
    error: MutableState<String?>,
) {
    loading.value = true
    runCatching { withContext(Dispatchers.IO) { fetchMenuOverview(null, state.venueSlug) } }
        .onSuccess { displays.value = it.displays; error.value = null }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
    loading.value = false
}

/** Shows [message] as the screen's error line. */
internal fun showError(error: MutableState<String?>, message: String?) {
    error.value = message
}
