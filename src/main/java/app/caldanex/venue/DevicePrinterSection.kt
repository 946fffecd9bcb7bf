/*
 * Shows this device's printer controls in Compose, driven entirely by the PrinterManager's
 * observable fields. Discovery fills printers.discovered, each row's Pair button hands that
 * printer to pair, and paired decides whether Unpair appears.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This device's Star printer: the paired one and the last status, discovery with a Pair button per
 * printer found, a test ticket and unpairing.
 */
@Composable
internal fun DevicePrinterSection(state: VenueState, printers: PrinterManager, scope: CoroutineScope) {
    PrinterChip(printers)
    // Discover is disabled while a scan runs, and Stop appears only then, so only one of the two
    // is usable at a time.
    Row {
        TextButton(
            onClick = { printers.startDiscovery() },
            enabled = !printers.isDiscovering,
            content = `ComposableSingletons$ScreensKt`.discoverPrintersButton.unchecked(),
        )
        // The test ticket is printed inside scope.launch so the click handler returns at once.
        TextButton(
            onClick = { scope.launch { printers.printCommands(ChitBuilder.testTicket(state.venueName)) } },
            content = `ComposableSingletons$ScreensKt`.testPrintButton.unchecked(),
        )
        if (printers.isDiscovering) TextButton(onClick = { printers.stopDiscovery() }) { Text("Stop", color = Amber) }
        // Unpair shows only while a printer is paired.
        if (printers.paired != null) {
            TextButton(onClick = { printers.unpair() }, content = `ComposableSingletons$ScreensKt`.unpairButton.unchecked())
        }
    }
    // The progress bar only shows while a scan runs.
    if (printers.isDiscovering) LinearProgressIndicator(Modifier.fillMaxWidth(), color = Amber)
    // One row per printer found so far; the list grows as discovery reports more.
    printers.discovered.forEach { f ->
        Row(
            Modifier.fillMaxWidth().padding(vertical = 3.dp).background(Surface, RoundedCornerShape(10.dp)).padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(f.label, color = TextC)
                // The second line shows the interface type and identifier, which tell apart
                // printers with the same label.
                Text("${f.interfaceType.name} · ${f.identifier}", color = DimC, fontSize = 12.sp)
            }
            TextButton(onClick = { printers.pair(f) }, content = `ComposableSingletons$ScreensKt`.pairButton.unchecked())
        }
    }
}
