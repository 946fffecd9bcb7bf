/*
 * Renders a collapsible card with the printer setup steps and the venue's poll URL. Open state and
 * copying stay with the caller: tapping the header calls onToggle, and the card redraws from the
 * open flag it receives. The URL is built from the base URL and the venue slug. The spacer after
 * the card separates it from whatever follows.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.CaldaNex

/** Steps that point a Star CloudPRNT station printer at this venue, folded unless [open]; Copy copies the poll URL. */
@Composable
internal fun SetupGuide(venueSlug: String, open: Boolean, onToggle: () -> Unit, onCopy: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        // The whole header row is the tap target. The chevron has no content description because
        // the title already says what the row is.
        Row(Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
            Text("How to set up a station printer", color = TextC, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Icon(if (open) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null, tint = DimC)
        }
        if (open) {
            listOf(
                "1. Connect the printer to the venue's network and print a self-test page to find its IP address.",
                "2. Open that IP address in a browser and sign in to the printer's settings.",
                "3. Turn CloudPRNT on and paste the poll URL below as the server URL.",
                "4. Save and restart the printer. It shows up in this list within a minute: claim it and pick its station.",
            ).forEach { Text(it, color = DimC, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp)) }
            Spacer(Modifier.height(10.dp))
            // This is the exact text shown as the poll URL. onCopy receives no argument, so the
            // caller must build the same string for the clipboard.
            Text("${CaldaNex.BASE_URL}/api/print/$venueSlug", color = Amber, fontFamily = FontFamily.Monospace, fontSize = 13.sp)
            TextButton(onClick = onCopy) { Text("Copy", color = Amber, fontWeight = FontWeight.Bold) }
        }
    }
    // Sits outside the card's background, so it adds space below the card rather than inside it.
    Spacer(Modifier.height(14.dp))
}
