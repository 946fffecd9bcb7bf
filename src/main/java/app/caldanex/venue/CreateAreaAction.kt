/*
 * Runs as a coroutine body that creates an area tied to a menu for the current venue, then
 * refreshes the overview.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.locationCreate
import app.caldanex.core.staff.UnauthorizedException

import kotlinx.coroutines.CoroutineScope

internal class CreateAreaAction(
    private val state: VenueState,
    private val name: String,
    private val menuId: String,
    private val loading: MutableState<Boolean>,
    private val overview: MutableState<MenuOverview?>,
    private val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // On success, loadOverview reloads the shared overview state. An UnauthorizedException
        // marks the venue as logged out instead of showing an error, and any other failure stores
        // its message, which may be null, in error.
        runCatching { StaffApi.locationCreate(state.venueSlug, name, menuId) }
            .onSuccess { loadOverview(loading, state, overview, error) }
            .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
    }
}
