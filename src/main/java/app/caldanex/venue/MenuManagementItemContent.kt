/*
 * Draws one menu item row in a category's lazy list. The list calls invoke with an index, and
 * MenuItemRow shows the item at that index. Its edit and delete callbacks are built from the
 * shared editor, overview and error states and remembered against their inputs.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview

import kotlinx.coroutines.CoroutineScope

internal class MenuManagementItemContent(
    private val items: List<*>,
    private val category: MenuCategory,
    private val scope: CoroutineScope,
    private val state: VenueState,
    private val editorTarget: MutableState<ItemEditorTarget?>,
    private val overview: MutableState<MenuOverview?>,
    private val error: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the entry at this index is not a MenuItem.
        val item = items[index] as MenuItem
        MenuItemRow(
            item = item,
            onEdit = remember(category, item) { MenuItemEditAction(category, item, editorTarget) },
            onDelete = remember(scope, state, item) { MenuItemRemoveAction(item, scope, overview, state, error) },
        )
    }
}
