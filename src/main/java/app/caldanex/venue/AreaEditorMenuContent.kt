/*
 * Builds the dropdown entries of the area editor's menu picker: a first entry clears the chosen
 * menu id to null, then each menu gets an entry that stores its id. Every entry also closes the
 * picker through the shared open flag.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.caldanex.core.staff.MenuRef

internal class AreaEditorMenuContent(
    private val menus: List<MenuRef>,
    private val menuId: MutableState<String?>,
    private val pickerOpen: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.Content() {
        DropdownMenuItem(
            text = { AreaEditorMenuText(menuId) },
            onClick = remember { { setMenuId(menuId, null); setPickerOpen(pickerOpen, false) } },
        )
        for (m in menus) {
            // Keying remember on the menu rebuilds the handler when that entry's menu changes, so
            // a click never stores a stale id.
            val onClick = remember(m) { { setMenuId(menuId, m.id); setPickerOpen(pickerOpen, false) } }
            DropdownMenuItem(text = { AreaEditorMenuItemText(m, menuId) }, onClick = onClick)
        }
    }
}
