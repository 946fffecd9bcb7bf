/*
 * Renders the label of a PIN-change button in a RowScope: while the shared pinSaving flag is true,
 * it puts a small amber spinner and a gap before the bold text.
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

internal class ChangePinLabel(
    private val pinSaving: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The spinner and gap appear only while the flag is true; otherwise only the text is
        // drawn.
        if (pinSaving(pinSaving)) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp), color = AmberInk, strokeWidth = 2.dp
            )
            Spacer(Modifier.width(6.dp))
        }
        Text("Change PIN", fontWeight = FontWeight.Bold)
    }
}
