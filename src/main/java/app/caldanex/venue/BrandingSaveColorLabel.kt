/*
 * Renders the content of the save-color button inside a row. The label is always Save color. While
 * the colorSaving flag is set, a small spinner and a 6dp gap come before it.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.BrandingSaveColorLabel(colorSaving: MutableState<Boolean>) {
    if (isColorSaving(colorSaving)) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AmberInk,
            strokeWidth = 2.dp,
        )
        // The spacer sits inside the if, so no gap is left when the spinner is hidden.
        Spacer(Modifier.width(6.dp))
    }
    Text("Save color", fontWeight = FontWeight.Bold)
}
