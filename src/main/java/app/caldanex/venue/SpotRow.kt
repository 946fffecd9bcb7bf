/*
 * Renders one QR spot as a row: an icon, its label with an optional kind line, and a delete
 * button. The row reports taps through onSelect and the bin through onDelete. Any confirmation
 * step is left to the caller.
 */
package app.caldanex.venue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminQrTarget

/** One QR spot of an area: tapping the row opens its QR ([onSelect]); the bin asks to delete it. */
@Composable
internal fun SpotRow(spot: AdminQrTarget, onSelect: () -> Unit, onDelete: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(start = 4.dp, top = 2.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.QrCode, contentDescription = null, tint = Amber, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            // A blank label falls back to "Spot", so a row never shows an empty title.
            Text(spot.label.ifBlank { "Spot" }, color = TextC, fontSize = 14.sp)
            // The kind line is omitted when blank, which keeps unlabelled spots to a single line.
            if (spot.kind.isNotBlank()) Text(spot.kind, color = DimC, fontSize = 11.sp)
        }
        // The IconButton handles its own taps, so tapping the bin calls onDelete and not the row's
        // onSelect.
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.Delete, contentDescription = "Delete spot", tint = DimC)
        }
    }
}
