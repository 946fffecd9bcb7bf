package app.caldanex.venue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.AdminLocation

/** Location 列表；以 id 作为 key。 */
@Composable
internal fun LoggedInScaffold.LocationsList(
    locations: List<AdminLocation>,
    menus: List<app.caldanex.core.staff.AdminMenu>,
    onSave: suspend (AdminLocation, String, String?) -> Unit,
    onDelete: suspend (AdminLocation) -> Unit,
    onCreateQr: suspend (AdminLocation, String, String) -> Unit,
    onBulkQr: suspend (AdminLocation, Int, Int, String, String) -> Unit,
) {
    // An empty list shows only the hint card, and the LazyColumn is never built.
    if (locations.isEmpty()) {
        Card(Modifier.fillMaxWidth()) {
            Text(
                tr("暂无 Location——添加桌位后，再为其生成 QR。"),
                modifier = Modifier.padding(16.dp),
            )
        }
        return
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            // Keying by id keeps each row's state with its location when rows are added, removed
            // or reordered. Ids must be unique, because a repeated key makes LazyColumn throw.
            LazyColumn { items(locations, key = { it.id }) { location ->
                LocationRow(location, menus, onSave, onDelete, onCreateQr, onBulkQr)
            } }
        }
    }
}
