/*
 * Draws one venue display as a card: a header with a monitor icon, its name and a state label
 * sharing one colour, then what it shows and a single line of whatever health details it reports.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Monitor
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffDisplay

/** One venue display: name, state (Bad when offline), what it shows and the health details it reports. */
@Composable
internal fun DisplayCard(d: StaffDisplay) {
    // Offline wins over the state text, so an offline display is Bad even when its state reads
    // "not-installed".
    val stateColor = if (d.isOffline) Bad else if (d.state == "not-installed") DimC else Amber
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Monitor, contentDescription = null, tint = stateColor, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text(d.name, color = TextC, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text(d.stateLabel(), color = stateColor, fontSize = 12.sp)
        }
        // A blank shows value leaves out the "Shows" line.
        if (d.shows.isNotBlank()) Text("Shows ${d.shows}", color = DimC, fontSize = 13.sp)
        // Only the details this display reports are listed.
        val details = listOfNotNull(
            d.downFor?.let { "Down for $it" },
            d.upFor?.let { "Up for $it" },
            d.lastSeen.takeIf { it.isNotBlank() }?.let { "Last seen $it" },
            d.signal?.let { "Wi-Fi ${it.label.ifBlank { "${it.dbm} dBm" }}" },
            d.firmware?.let { "Firmware $it" },
            d.lastRestart?.let { "Restarted $it" },
            d.selfRepairs?.takeIf { it > 0 }?.let { "$it self-repairs" },
        )
        // With nothing reported the details line is left out entirely.
        if (details.isNotEmpty()) Text(details.joinToString(" · "), color = DimC, fontSize = 12.sp)
    }
}
