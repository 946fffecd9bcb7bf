/*
 * Lays out buttons that raise the showAddCategory or showAddMenu flag and two buttons that seed a
 * food or bar menu. Seeding sets the shared busy flag, calls StaffApi in the given scope, clears
 * busy on success or failure, then selects the returned menu and reloads its overview, mirroring
 * createMenu.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.menuSeedBar
import app.caldanex.core.staff.menuSeedFood
import app.caldanex.core.staff.UnauthorizedException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LazyItemScope.MenuAddButtonsItem(
    scope: CoroutineScope,
state: VenueState,
showAddCategory: MutableState<Boolean>,
showAddMenu: MutableState<Boolean>,
busy: MutableState<Boolean>,
selectedMenuId: MutableState<String>,
loading: MutableState<Boolean>,
overview: MutableState<MenuOverview?>,
error: MutableState<String?>,
) {
Spacer(Modifier.height(14.dp))
// ── + Add category / + Add menu ──
OutlinedAddButton("Add category") { showAddCategory.value = true }
Spacer(Modifier.height(8.dp))
OutlinedAddButton("Add menu") { showAddMenu.value = true }
Spacer(Modifier.height(8.dp))

// Both seed buttons receive the same busy value, so a seed in progress is reflected on each of
// them.
SeedButton("🍔  Seed food menu", busy.value) {
    // busy is set synchronously in the click handler, before the coroutine starts, so it changes
    // without waiting for the network call.
    busy.value = true
    scope.launch {
        runCatching { StaffApi.menuSeedFood(state.venueSlug) }
            .onSuccess { menuId ->
                busy.value = false
                // Falls back to the current selection when the seed returns no id; the reload
                // below uses the same fallback.
                selectedMenuId.value = (menuId ?: selectedMenuId.value)
                loadMenuOverview(
                    loading,
                    state,
                    overview,
                    selectedMenuId,
                    error,
                    menuId ?: selectedMenuId.value,
                )
            }
            .onFailure { e ->
                busy.value = false
                // UnauthorizedException flips loggedIn off instead of showing an error message.
                if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message
            }
    }
}
Spacer(Modifier.height(8.dp))
// Same flow as the food seed, calling menuSeedBar instead.
SeedButton("🍸  Seed bar menu", busy.value) {
    busy.value = true
    scope.launch {
        runCatching { StaffApi.menuSeedBar(state.venueSlug) }
            .onSuccess { menuId ->
                busy.value = false
                selectedMenuId.value = (menuId ?: selectedMenuId.value)
                loadMenuOverview(
                    loading,
                    state,
                    overview,
                    selectedMenuId,
                    error,
                    menuId ?: selectedMenuId.value,
                )
            }
            .onFailure { e ->
                busy.value = false
                if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message
            }
    }
}

}
