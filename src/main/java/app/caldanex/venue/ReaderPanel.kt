package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Card-reader panel: [count] = readers registered at the venue's location, [enabled] = card payments set up (else discovery is not offered), [visible] = offer the Simulated switch, [active] = simulated readers chosen, [label] = location line, [service] = reader state shown, [onSelect] flips simulated for [service], [onFirst]/[onSecond]/[onThird] discover Tap to Pay/Bluetooth/Internet, [onFourth] stops discovery, [onFifth] disconnects, [width] = dp between buttons ([updateChanged] unused).
 */
internal fun screensLambda16(
    count: Int, enabled: Boolean, visible: Boolean, active: Boolean, label: String, service: TerminalService,
    onSelect: (TerminalService) -> Unit, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit,
    onFourth: () -> Unit, onFifth: () -> Unit, width: Int, updateChanged: Int, composer: Composer, changed: Int,
) = runComposable(composer, changed) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        val connected = service.connectedLabel
        Text(connected?.let { "Connected: $it" } ?: "No reader connected", color = if (connected != null) Amber else TextC, fontWeight = FontWeight.Bold)
        if (label.isNotEmpty()) Text(label, color = DimC, fontSize = 12.sp)
        Text(if (count == 1) "1 reader registered" else "$count readers registered", color = DimC, fontSize = 12.sp)
        service.lastError?.let { Text(it, color = Bad, fontSize = 13.sp) }
        if (connected != null) {
            TextButton(onClick = onFifth) { ScreensDisconnectText(this) }
        } else if (!enabled) {
            Text("Card payments are not set up for this venue.", color = DimC, fontSize = 13.sp)
        } else {
            if (visible) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Simulated readers", color = TextC, modifier = Modifier.weight(1f))
                    Switch(active, { onSelect(service) }, colors = SwitchDefaults.colors(checkedThumbColor = AmberInk, checkedTrackColor = Amber))
                }
            }
            if (service.discovering || service.connecting) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(16.dp), color = Amber, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(if (service.connecting) "Connecting…" else "Searching for readers…", color = DimC, modifier = Modifier.weight(1f))
                    if (service.discovering) TextButton(onClick = onFourth) { Text("Stop", color = Amber) }
                }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(width.dp)) {
                    OutlinedButton(onClick = onFirst) { Text("Tap to Pay", color = Amber) }
                    OutlinedButton(onClick = onSecond) { Text("Bluetooth", color = Amber) }
                    OutlinedButton(onClick = onThird) { Text("Internet", color = Amber) }
                }
            }
        }
    }
}
