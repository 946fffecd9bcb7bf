package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** This device's paired printer (or that none is paired) with the printer's last status line. */
@Composable
internal fun PrinterChip(printer: PrinterManager) {
    val paired = printer.paired
    Spacer(Modifier.height(8.dp))
    Row(
        Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Print, contentDescription = null, tint = if (paired != null) Amber else DimC, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Column {
            Text(paired?.let { "${it.label} · ${it.interfaceName}" } ?: "No printer paired", color = TextC, fontSize = 14.sp)
            printer.status?.let { Text(it, color = DimC, fontSize = 12.sp) }
        }
    }
}
