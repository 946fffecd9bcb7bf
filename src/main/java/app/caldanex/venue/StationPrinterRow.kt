/*
 * Renders a card for one station printer. Its name falls back by claim state. The fact line joins
 * station, role and MAC, skipping blank parts. Online status and paper status sit on the right.
 * The buttons depend on `claimed`: a claimed printer offers test, edit and delete, while an
 * unclaimed one offers claim, wired to onEdit, and dismiss. Every action is only passed up to the
 * caller.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminPrinter
import java.util.Locale

/**
 * One station printer: name, station, role and MAC, online and paper status. A claimed printer can
 * be tested, edited and deleted; a new one is claimed ([onEdit]) or dismissed.
 */
@Composable
internal fun StationPrinterRow(p: AdminPrinter, onEdit: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit, onTest: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(start = 14.dp, top = 12.dp, end = 6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A blank name shows "Printer" when claimed and "New printer" otherwise.
                Text(p.name.ifBlank { if (p.claimed) "Printer" else "New printer" }, color = TextC, fontWeight = FontWeight.Bold)
                // listOfNotNull drops a blank station, a blank role and a null MAC, and the
                // station is upper-cased in the root locale. A station "bar" with role "kitchen"
                // and no MAC reads "BAR · kitchen".
                val facts = listOfNotNull(p.station?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT), p.role?.takeIf { it.isNotBlank() }, p.mac)
                // When every part is missing, the line is left out rather than drawn empty.
                if (facts.isNotEmpty()) Text(facts.joinToString(" · "), color = DimC, fontSize = 12.sp)
            }
            Column(horizontalAlignment = Alignment.End, modifier = Modifier.padding(end = 8.dp)) {
                Text(if (p.online) "Online" else "Offline", color = if (p.online) Amber else Bad, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                // The paper line appears only when the printer has reported a paper status.
                p.paperStatus?.let { Text("Paper: $it", color = DimC, fontSize = 12.sp) }
            }
        }
        Row {
            // Claiming reuses onEdit, so the caller's edit flow also handles new printers.
            if (p.claimed) {
                TextButton(onClick = onTest, content = `ComposableSingletons$ScreensKt`.testButton.unchecked())
                TextButton(onClick = onEdit, content = `ComposableSingletons$ScreensKt`.editButton.unchecked())
                TextButton(onClick = onDelete, content = `ComposableSingletons$ScreensKt`.deleteButton.unchecked())
            } else {
                TextButton(onClick = onEdit, content = `ComposableSingletons$ScreensKt`.claimButton.unchecked())
                TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.dismissPrinterButton.unchecked())
            }
        }
    }
    // Spaces this card from the next one in the list.
    Spacer(Modifier.height(8.dp))
}
