/*
 * Draws a single label and value pair across the full width, with the same colour and weight on
 * both texts so the pair reads as one line.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One line of an order's totals: label on the left, amount on the right; [bold] for the total. */
@Composable
internal fun TotalRow(label: String, value: String, bold: Boolean = false, color: Color = TextC) {
    // One weight is shared by both texts, so a bold total never ends up with a normal-weight
    // amount.
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        // weight(1f) gives the label whatever width the value does not need, which pushes the
        // amount to the right edge. A long label wraps instead of squeezing the amount.
        Text(label, Modifier.weight(1f), color = color, fontSize = 14.sp, fontWeight = weight)
        Text(value, color = color, fontSize = 14.sp, fontWeight = weight)
    }
}
