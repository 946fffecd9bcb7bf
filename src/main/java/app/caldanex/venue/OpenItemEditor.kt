package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuItem

// Opens the item editor for an existing item of the category.
internal class OpenItemEditor(
    private val cat: MenuCategory,
    private val row: MenuItem,
    private val editorTarget: MutableState<ItemEditorTarget?>,
) : () -> Unit {
    /**
     * A non-null row edits that item; CategoryFooter passes null to add one.
     */
    override fun invoke() { editorTarget.value = ItemEditorTarget(cat.id, row) }
}
