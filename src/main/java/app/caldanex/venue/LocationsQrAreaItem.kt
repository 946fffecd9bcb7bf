/*
 * Renders the header row for one area in a lazy list of QR spots. It shows the area name and an
 * optional menu label on the left, then icon buttons on the right. The copy button builds guest
 * links from the spots and the venue slug in state. The edit and delete buttons only write this
 * area into caller-owned MutableState holders, so the caller decides what follows, and clearing
 * those values is up to the caller.
 */
package app.caldanex.venue

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.AdminQrTarget

@Composable
internal fun LazyItemScope.LocationsQrAreaItem(
    area: AdminLocation,
    spots: List<AdminQrTarget>,
    menuName: String?,
    state: VenueState,
    context: Context,
    editArea: MutableState<AdminLocation?>,
    pendingAreaDelete: MutableState<AdminLocation?>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the text take the free width, which pushes the icon buttons to the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            // ifBlank runs before uppercase, so a blank or whitespace-only name shows as "AREA".
            Text(
                text = area.name.ifBlank { "Area" }.uppercase(),
                color = TextC, fontSize = 13.sp, fontWeight = FontWeight.Bold,
            )
            if (menuName != null) {
                Text("Menu: $menuName", color = Amber, fontSize = 11.sp)
            }
        }
        // With no spots the copy button is hidden, so the toast never reports zero links; two
        // spots yield two lines, each shaped label: BASE_URL/v/slug/id.
        if (spots.isNotEmpty()) {
            // Copies every spot's guest link, one per line.
            IconButton(onClick = {
                copyToClipboard(
                    context,
                    spots.joinToString("\n") {
                        "${it.label}: ${app.caldanex.core.CaldaNex.BASE_URL}/v/${state.venueSlug}/${it.id}"
                    },
                )
                Toast.makeText(context, "Copied ${spots.size} links", Toast.LENGTH_SHORT).show()
            }) {
                Icon(Icons.Default.ContentCopy, contentDescription = "Copy all")
            }
        }
        IconButton(onClick = { editArea.value = area }) {
            Icon(Icons.Default.Edit, contentDescription = "Edit area")
        }
        // This only marks the area; the caller's confirmation must act on it before anything is
        // deleted.
        IconButton(onClick = { pendingAreaDelete.value = area }) {
            Icon(Icons.Default.Delete, contentDescription = "Delete area")
        }
    }
}
