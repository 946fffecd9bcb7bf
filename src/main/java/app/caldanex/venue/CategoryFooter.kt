/*
 * Renders the end of one category's block in a lazy list. It never opens the editor itself; it
 * only writes a request into the shared editorTarget state for whatever observes it.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.MenuCategory

// Footer below a category: opens the editor for a new item, then a divider.
internal class CategoryFooter(
    private val cat: MenuCategory,
    private val editorTarget: MutableState<ItemEditorTarget?>,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list
     * item.
     */
    @Composable
    fun LazyItemScope.Content() {
        // A null item marks the request as a new item in this category, while OpenItemEditor
        // writes an existing item into the same state.
        TextButton(
            onClick = { editorTarget.value = ItemEditorTarget(cat.id, null) },
        ) {
            Text(
                "Add item", color = BrandC,
                fontWeight = FontWeight.Bold, fontSize = 14.sp,
            )
        }
        HorizontalDivider(color = LineC)
    }
}
