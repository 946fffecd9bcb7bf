/*
 * Shows the menu availability card in the menu management list and saves edits made in it. The
 * card holds an editor for the selected menu's active flag and availability windows. Each change
 * launches a coroutine in the given scope that sends the mode and windows to the staff API. After
 * a successful save the overview is reloaded. A failure either logs the venue out or goes into the
 * shared error state.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.menuSetAvailability
import app.caldanex.core.staff.UnauthorizedException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Availability section of the menu management list. [load] reloads the overview for the given menu id.
 */
@Composable
internal fun LazyItemScope.MenuAvailabilityItem(
    ov: MenuOverview,
    selectedMenuId: MutableState<String>,
    scope: CoroutineScope,
    state: VenueState,
    error: MutableState<String?>,
    load: suspend (String) -> Unit,
) {
    // Falls back to the first menu when the selected id is not in the overview.
    val current = ov.menus.firstOrNull { it.id == selectedMenuId.value } ?: ov.menus.first()
    Text("MENU AVAILABILITY", color = DimC, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(8.dp))
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Surface)
            .padding(14.dp)
    ) {
        // The callback captures current from this composition, so a save targets the menu that was
        // shown when the editor last recomposed.
        AvailabilityEditor(current.active, current.availability) { mode, wins ->
            scope.launch {
                // The reload reads selectedMenuId.value after the save finishes, so a selection
                // changed during the request is the one reloaded.
                runCatching { StaffApi.menuSetAvailability(state.venueSlug, current.id, mode, wins) }
                    .onSuccess { load(selectedMenuId.value) }
                    .onFailure { e ->
                        if (e is UnauthorizedException) {
                            // Only UnauthorizedException clears the login flag, and in that case
                            // error is left unchanged.
                            state.loggedIn = false
                        } else {
                            // A failure with no message sets error to null.
                            error.value = e.message
                        }
                    }
            }
        }
    }
    Spacer(Modifier.height(16.dp))
}
