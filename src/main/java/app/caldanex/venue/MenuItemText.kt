package app.caldanex.venue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.caldanex.core.staff.MenuRef

/** One menu of the menu picker, marked when it is the selected menu. */
@Composable
internal fun MenuItemText(menu: MenuRef, selectedMenuId: MutableState<String>) {
    val chosen = selectedMenuId.value == menu.id
    Text(menu.name.ifBlank { "Menu" }, color = if (chosen) Amber else TextC, fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal)
}
