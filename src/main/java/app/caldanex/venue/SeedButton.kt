/*
 * A full-width outlined button in the text color. While busy, a small amber spinner sits before
 * the label. Disabling also blocks taps, so onClick can't fire again until the caller clears busy.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Button that seeds a sample menu; disabled with a spinner while [busy], so one seed runs at a time. */
@Composable
internal fun SeedButton(label: String, busy: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        enabled = !busy,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = TextC),
    ) {
        // The 14dp spinner and 6dp gap keep the label's height unchanged while busy.
        if (busy) {
            CircularProgressIndicator(Modifier.size(14.dp), color = Amber, strokeWidth = 2.dp)
            Spacer(Modifier.width(6.dp))
        }
        Text(label)
    }
}
