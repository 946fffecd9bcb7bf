/*
 * Draws the card-reader panel from the TerminalService it is given and from the caller's flags,
 * running its body through runComposable with the given Composer and change mask. On each run it
 * reads connectedLabel, lastError, discovering and connecting from the service and picks one of
 * three states: connected, card payments not set up, or ready. In the ready state it shows either
 * a progress row or the three discovery buttons. Every action goes out through the callback
 * parameters.
 */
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
 * Card-reader panel: [registeredReaders] = readers registered at the venue's location, [paymentsEnabled] = card payments set up (else discovery is not offered), [showSimulatedSwitch] = offer the Simulated switch, [simulated] = simulated readers chosen, [locationLine] = location line, [service] = reader state shown, [onToggleSimulated] flips simulated for [service], [onDiscoverTapToPay]/[onDiscoverBluetooth]/[onDiscoverInternet] discover Tap to Pay/Bluetooth/Internet, [onStopDiscovery] stops discovery, [onDisconnect] disconnects, [buttonSpacing] = dp between buttons ([updateChanged] unused).
 */
internal fun readerPanel(
    registeredReaders: Int, paymentsEnabled: Boolean, showSimulatedSwitch: Boolean, simulated: Boolean, locationLine: String, service: TerminalService,
    onToggleSimulated: (TerminalService) -> Unit, onDiscoverTapToPay: () -> Unit, onDiscoverBluetooth: () -> Unit, onDiscoverInternet: () -> Unit,
    onStopDiscovery: () -> Unit, onDisconnect: () -> Unit, buttonSpacing: Int, updateChanged: Int, composer: Composer, changed: Int,
) = runComposable(composer, changed) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        // A null connectedLabel means no reader is connected; it picks both the heading and the
        // branch below.
        val connected = service.connectedLabel
        Text(connected?.let { "Connected: $it" } ?: "No reader connected", color = if (connected != null) Amber else TextC, fontWeight = FontWeight.Bold)
        if (locationLine.isNotEmpty()) Text(locationLine, color = DimC, fontSize = 12.sp)
        // Reads "1 reader registered" for exactly one; any other count, 0 included, reads "N
        // readers registered".
        Text(if (registeredReaders == 1) "1 reader registered" else "$registeredReaders readers registered", color = DimC, fontSize = 12.sp)
        // The last error shows in every state, above the actions.
        service.lastError?.let { Text(it, color = Bad, fontSize = 13.sp) }
        // Connected is checked first, so a connected reader still offers Disconnect even when
        // paymentsEnabled is false.
        if (connected != null) {
            TextButton(onClick = onDisconnect) { ScreensDisconnectText(this) }
        } else if (!paymentsEnabled) {
            Text("Card payments are not set up for this venue.", color = DimC, fontSize = 13.sp)
        } else {
            if (showSimulatedSwitch) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Simulated readers", color = TextC, modifier = Modifier.weight(1f))
                    // The switch shows the simulated value passed in and drops its own new value.
                    // It moves only when the caller's callback leads to a new value being passed.
                    Switch(simulated, { onToggleSimulated(service) }, colors = SwitchDefaults.colors(checkedThumbColor = AmberInk, checkedTrackColor = Amber))
                }
            }
            // While connecting, the label reads "Connecting…" even if discovery is also running.
            // Stop appears only while discovering, so a connect in progress offers no way to
            // cancel here.
            if (service.discovering || service.connecting) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(16.dp), color = Amber, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(if (service.connecting) "Connecting…" else "Searching for readers…", color = DimC, modifier = Modifier.weight(1f))
                    if (service.discovering) TextButton(onClick = onStopDiscovery) { Text("Stop", color = Amber) }
                }
            } else {
                // Spacing is the caller's buttonSpacing in dp; ReadersScreen passes 8.
                Row(horizontalArrangement = Arrangement.spacedBy(buttonSpacing.dp)) {
                    OutlinedButton(onClick = onDiscoverTapToPay) { Text("Tap to Pay", color = Amber) }
                    OutlinedButton(onClick = onDiscoverBluetooth) { Text("Bluetooth", color = Amber) }
                    OutlinedButton(onClick = onDiscoverInternet) { Text("Internet", color = Amber) }
                }
            }
        }
    }
}
