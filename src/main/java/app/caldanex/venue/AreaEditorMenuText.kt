/*
 * Both picker labels follow one rule: the entry matching menuId is drawn amber and bold, and the
 * others plain. A null menuId means no menu.
 */
package app.caldanex.venue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.caldanex.core.staff.MenuRef

/** The area editor's "no menu" choice, marked while the area has no menu. */
@Composable
internal fun AreaEditorMenuText(menuId: MutableState<String?>) {
    val chosen = menuId.value == null
    Text("No menu", color = if (chosen) Amber else TextC, fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal)
}

/** One menu of the area editor's picker, marked when it is the area's menu. */
@Composable
internal fun AreaEditorMenuItemText(m: MenuRef, menuId: MutableState<String?>) {
    val chosen = menuId.value == m.id
    // A blank menu name shows as "Menu", so the picker never has an empty row.
    Text(m.name.ifBlank { "Menu" }, color = if (chosen) Amber else TextC, fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal)
}
