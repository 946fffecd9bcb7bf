/*
 * Builds the History screen and ties its filters to the paged loader. All list state lives in
 * holders remembered here and handed to loadTask and reload, which are built once around them. A
 * chip change, a search or a pull-to-refresh calls reload, and the trailing list item asks
 * loadTask for the next page while the end of the list is showing. Export runs separately in the
 * screen's scope with the same filters, and tapping a row opens its detail sheet.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.shortTime
import app.caldanex.core.staff.usd
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * More → History: past orders newest first, a page at a time (the next one loads at the end of
 * the list), narrowed by status, payment, date preset and search; an order opens its detail and
 * Export shares every matching order as CSV.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HistoryScreen(state: VenueState, printers: PrinterManager, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Label → first day included (ISO start of day here); "" leaves the date open.
    val datePresets = remember {
        // Computed once while the screen stays composed, so the presets keep the day the screen
        // opened. "7 days" starts 6 days back, so together with today it spans seven calendar
        // days; "30 days" works the same way.
        val today = LocalDate.now()
        // Midnight in the device's time zone, as an ISO-8601 timestamp with its offset.
        fun from(d: LocalDate) = d.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime().toString()
        listOf("All time" to "", "Today" to from(today), "7 days" to from(today.minusDays(6)), "30 days" to from(today.minusDays(29)))
    }
    // Generation counter used as an effect key below and passed to the loaders, so a page
    // requested under an older value can be told apart.
    val gen = remember { mutableStateOf(0) }
    val loading = remember { mutableStateOf(false) }
    val reachedEnd = remember { mutableStateOf(false) }
    // Cursor of the next page; "" means the first page, which replaces the list.
    val cursor = remember { mutableStateOf("") }
    val statusFilter = remember { mutableStateOf<String?>(null) }
    val dateIdx = remember { mutableStateOf(0) }
    val payFilter = remember { mutableStateOf<String?>(null) }
    val search = remember { mutableStateOf("") }
    // search is the typed text. Only applySearch copies it, trimmed, into appliedSearch, which is
    // what the queries use.
    val appliedSearch = remember { mutableStateOf("") }
    val orders = remember { mutableStateOf<List<StaffOrder>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val refreshing = remember { mutableStateOf(false) }
    val detailOrderId = remember { mutableStateOf<String?>(null) }
    // Set on tap and passed to the export task; the Export button is disabled while it is true.
    val exporting = remember { mutableStateOf(false) }
    // Built once around these holders rather than around their current values.
    val loadTask = remember {
        HistoryListLoadTask(gen, loading, reachedEnd, state, datePresets, cursor, statusFilter, dateIdx,
            payFilter, appliedSearch, orders, error, refreshing)
    }
    val reload = remember {
        HistoryListReloadAction(scope, gen, cursor, reachedEnd, orders, loading, state, datePresets,
            statusFilter, dateIdx, payFilter, appliedSearch, error, refreshing)
    }
    // With a Unit key, the first page loads once when the screen opens, not on every
    // recomposition.
    LaunchedEffect(Unit) { loadTask.run() }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("History", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                actions = {
                    TextButton(
                        enabled = !exporting.value,
                        onClick = {
                            exporting.value = true
                            scope.launch {
                                HistoryListExportTask(state, datePresets, statusFilter, dateIdx, payFilter,
                                    appliedSearch, context, exporting).run()
                            }
                        },
                        content = `ComposableSingletons$ScreensKt`.exportButton.unchecked(),
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            // Searching always reloads, even with unchanged text; the chips do not.
            val applySearch = { appliedSearch.value = search.value.trim(); reload() }
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = search.value,
                    onValueChange = { search.value = it },
                    label = `ComposableSingletons$ScreensKt`.searchOrdersLabel.unchecked(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { applySearch() }),
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = applySearch, content = `ComposableSingletons$ScreensKt`.searchButton.unchecked())
            }
            // null means no status filter and is shown as All.
            FilterRow(
                listOf(null to "All", "received" to "Received", "preparing" to "Preparing", "ready" to "Ready",
                    "served" to "Served", "cancelled" to "Cancelled"),
                statusFilter, reload,
            )
            FilterRow(listOf(null to "Any payment", "card" to "Card", "cash" to "Cash"), payFilter, reload)
            // Date chips select by preset index; the label is the first part of the pair.
            FilterRow(datePresets.indices.map { it to datePresets[it].first }, dateIdx, reload)
            // A pull runs the same reload as a filter change; the indicator follows refreshing.
            PullToRefreshBox(isRefreshing = refreshing.value, onRefresh = reload, modifier = Modifier.fillMaxSize()) {
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                    // Keyed by order id, so appending a page keeps existing rows in place.
                    items(orders.value, key = { it.id }) { o ->
                        HistoryOrderRow(o, remember(o) { HistoryListOrderDetailAction(o, detailOrderId) })
                    }
                    // One trailing item after the orders holds the empty-list content and the
                    // trigger for the next page.
                    item {
                        with(HistoryListEmptyContent(error, orders, loading, statusFilter, payFilter, dateIdx, appliedSearch)) { Content() }
                        // Reaching the end of the list asks for the next page until the last one came; each
                        // reload and each page that comes (a new cursor) asks again while the end shows.
                        if (orders.value.isNotEmpty() && !reachedEnd.value) {
                            // The loading check avoids a second request for the same cursor while
                            // one is in flight.
                            LaunchedEffect(gen.value, cursor.value) { if (!loading.value) loadTask.run() }
                        }
                    }
                }
            }
        }
    }
    // Dismissing the sheet clears the id, which removes the sheet from composition.
    detailOrderId.value?.let { id -> OrderDetailSheet(state, printers, id) { detailOrderId.value = null } }
}

/** A row of chips choosing one value of [selected]; a change reloads the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> FilterRow(options: List<Pair<T, String>>, selected: MutableState<T>, reload: () -> Unit) {
    // Scrolls sideways so every chip stays reachable on a narrow screen.
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Tapping the chip that is already selected does nothing, so it neither clears the filter
        // nor reloads.
        options.forEach { (value, label) ->
            FilterChip(
                selected = selected.value == value,
                onClick = { if (selected.value != value) { selected.value = value; reload() } },
                label = { Text(label) },
            )
        }
    }
}

/** One past order: ref, spot, time, items, total, status and payment. */
@Composable
private fun HistoryOrderRow(o: StaffOrder, onOpen: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).background(Surface, RoundedCornerShape(12.dp))
            .clickable(onClick = onOpen).padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("#${o.orderRef}", color = TextC, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text(usd(o.totalCents), color = TextC, fontWeight = FontWeight.Bold)
        }
        // take(10) keeps the date part of an ISO timestamp. listOfNotNull drops a missing spot,
        // and a payment status "x_y" shows as "x y".
        Text(
            listOfNotNull(o.spot?.label, o.createdAt.take(10) + " " + shortTime(o.createdAt), o.status,
                o.paymentStatus.replace('_', ' ')).joinToString(" · "),
            color = DimC, fontSize = 13.sp,
        )
        // The items line is left out for an order without items.
        if (o.items.isNotEmpty()) Text(o.items.joinToString(", ") { it.label() }, color = DimC, fontSize = 13.sp)
    }
    // The spacing sits outside the clickable card, so tapping the gap does not open the order.
    Spacer(Modifier.height(4.dp))
}
