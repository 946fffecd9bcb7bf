/*
 * Composable that shows the manual add button between spacers; a click only sets the shared
 * showAdd flag to true.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ShowAddButtonItem(
    private val showAdd: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Fixed 14 dp above and 18 dp below space the button from neighbouring items.
        Spacer(Modifier.height(14.dp))
        OutlinedAddButton(
            text = "Add printer manually",
            onClick = { showAdd.value = true },
        )
        Spacer(Modifier.height(18.dp))
    }

}
