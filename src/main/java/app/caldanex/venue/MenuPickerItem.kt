/*
 * Renders a rounded selector row showing the current menu's name, with a dropdown that lists every
 * menu in the given overview. The open flag in menuPickerOpen and the id in selectedMenuId are
 * shared state, read and written through small helper calls. Picking a different menu closes the
 * dropdown and stores that menu's id. It then launches loadMenuOverview in the caller's scope with
 * the loading, overview and error states.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caldanex.core.staff.MenuOverview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.MenuPickerItem(
    ov: MenuOverview,
    selectedMenuId: MutableState<String>,
    menuPickerOpen: MutableState<Boolean>,
    scope: CoroutineScope,
    state: VenueState,
    loading: MutableState<Boolean>,
    overviewState: MutableState<MenuOverview?>,
    error: MutableState<String?>
) {
    // Falls back to the first menu when the stored id matches none; for example, stored id "x"
    // with menus a and b shows a. ov.menus must be non-empty, because first() throws on an empty
    // list.
    val selected = ov.menus.firstOrNull { it.id == readSelectedMenuId(selectedMenuId) }
        ?: ov.menus.first()

    // The box holds the selector row and anchors the dropdown to it.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Surface)
                .clickable { setMenuPickerOpen(menuPickerOpen, true) }
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank name shows "Menu" instead. weight(1f) gives the text the remaining width, so
            // the icon sits at the right end.
            Text(
                text = selected.name.ifBlank { "Menu" },
                color = TextC,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Icon(Icons.Filled.ExpandMore, contentDescription = null, tint = DimC)
        }
        // Expansion follows menuPickerOpen, and a tap outside the dropdown closes it through
        // onDismissRequest.
        DropdownMenu(
            expanded = isMenuPickerOpen(menuPickerOpen),
            onDismissRequest = { setMenuPickerOpen(menuPickerOpen, false) },
            modifier = Modifier.background(Surface)
        ) {
            // Adds one entry per menu, in list order.
            ov.menus.forEach { menu ->
                DropdownMenuItem(
                    text = { MenuItemText(menu, selectedMenuId) },
                    onClick = {
                        setMenuPickerOpen(menuPickerOpen, false)
                        if (menu.id != readSelectedMenuId(selectedMenuId)) {
                            // Choosing the current menu again only closes the dropdown. The id is
                            // written before the launch, so the row shows the new menu while
                            // loading runs.
                            writeSelectedMenuId(selectedMenuId, menu.id)
                            scope.launch {
                                loadMenuOverview(loading, state, overviewState, selectedMenuId, error, menu.id)
                            }
                        }
                    }
                )
            }
        }
    }
    Spacer(Modifier.height(12.dp))
}
