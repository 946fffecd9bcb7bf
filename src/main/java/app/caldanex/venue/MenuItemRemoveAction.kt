package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.fetchMenuOverview
import app.caldanex.core.staff.itemDelete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Deletes the item, then reloads the menu shown; a rejected session signs out, other failures show in [error]. */
internal class MenuItemRemoveAction(
    private val item: MenuItem,
    private val scope: CoroutineScope,
    private val overview: MutableState<MenuOverview?>,
    private val state: VenueState,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatching {
                StaffApi.itemDelete(state.venueSlug, item.id)
                overview.value = withContext(Dispatchers.IO) { fetchMenuOverview(overview.value?.selectedMenuId, state.venueSlug) }
            }.onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
        }
    }
}
