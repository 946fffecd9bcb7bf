package app.caldanex.venue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.Alerts
import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.StaffDisplay
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.stations

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Feed poll interval of the live list while its tab shows. */
internal const val LIVE_POLL_MS = 5_000L

/** Tab 0: the venue's live orders from the feed, polled while shown; a tapped order opens its detail. */
@Composable
internal fun LiveOrdersScreen(state: VenueState, printers: PrinterManager, openHelp: () -> Unit, openDisplays: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val orders = remember { mutableStateOf<List<StaffOrder>>(emptyList()) }
    val assistance = remember { mutableStateOf<List<Assist>>(emptyList()) }
    val alertsCfg = remember { mutableStateOf(Alerts()) }
    val error = remember { mutableStateOf("") }
    val serviceType = remember { mutableStateOf("") }
    val pickupLocation = remember { mutableStateOf("") }
    val displays = remember { mutableStateOf<List<StaffDisplay>>(emptyList()) }
    val seeded = remember { mutableStateOf(false) }
    val lastChime = remember { mutableStateMapOf<String, Long>() }
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    val stationNames = remember { mutableStateOf<List<String>>(emptyList()) }
    val detailId = remember { mutableStateOf<String?>(null) }
    val refresh: suspend () -> Unit = {
        refreshFeed(state, ctx, printers, orders, assistance, alertsCfg, error, serviceType, pickupLocation, displays, seeded, lastChime)
        now.value = System.currentTimeMillis()
    }
    val onRefresh: () -> Unit = { scope.launch { refresh() } }

    LaunchedEffect(state.venueSlug) {
        stationNames.value = runCatching { StaffApi.stations(state.venueSlug) }.getOrDefault(emptyList())
    }
    // Restarts on a station change, so the next feed already carries the new filter.
    LaunchedEffect(state.station) {
        while (true) {
            refresh()
            delay(LIVE_POLL_MS)
        }
    }
    DisposableEffect(ctx) { CancelOrderNotifications(ctx) }

    val list = orders.value
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Live orders", color = TextC, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = openDisplays) { AttentionBadge(displays.value.count { it.isOffline })() }
        }
        if (stationNames.value.isNotEmpty()) StationFilter(stationNames.value, state)
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item { LiveListSummaryItem(list, assistance.value.size, openHelp, printers, error.value.ifEmpty { null }, now, state) }
            items(
                list.size,
                key = LiveListKeyMapper({ (it as StaffOrder).id }, list).unchecked(),
                contentType = LiveListContentTypeMapper(LiveListContentTypeDefault, list),
            ) { i ->
                Box(Modifier.clickable { detailId.value = list[i].id }) {
                    LiveListOrderItem(list, state, printers, scope, onRefresh, serviceType.value, pickupLocation.value, now, i)
                }
            }
        }
    }
    detailId.value?.let { id -> OrderDetailSheet(state, printers, id) { detailId.value = null } }
}

/** Station chips over the list: "All stations" or one of the venue's stations narrows the feed. */
@Composable
private fun StationFilter(names: List<String>, state: VenueState) {
    LazyRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        item { FilterChip(state.station == null, { state.station = null }, label = { Text("All stations") }, modifier = Modifier.padding(end = 6.dp)) }
        items(names.size) { i ->
            FilterChip(state.station == names[i], { state.station = names[i] }, label = { Text(names[i]) }, modifier = Modifier.padding(end = 6.dp))
        }
    }
}
