/*
 * Drives the reports screen. A period chip and a compare switch feed a LaunchedEffect, which
 * reloads the venue's UTC offset (once), the report and the insights into remembered state cells.
 * The body then renders from those cells. The export row runs off the same state: CSV goes through
 * a coroutine download that needs the loaded offset, and PDF is built from the report already on
 * screen. Both exports write into the cache dir and hand the file to `shareReportFile`. An
 * unauthorized response anywhere clears `state.loggedIn`, and the root then shows the login
 * screen.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminVenueInfo
import app.caldanex.core.staff.Insights
import app.caldanex.core.staff.Report
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.fetchMenuOverview
import app.caldanex.core.staff.insightsGet
import app.caldanex.core.staff.reportsExportCsv
import app.caldanex.core.staff.reportsGet
import app.caldanex.core.usd
import java.io.File
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Report periods, whole days up to today in the venue's time zone (key sent to `reportsGet` → chip label). */
private val reportPeriods = listOf(
    "today" to "Today", "yesterday" to "Yesterday", "week" to "7 days", "month" to "30 days", "year" to "12 months",
)

/** Datasets `reportsExportCsv` can download. */
private val reportDatasets = listOf(
    "orders" to "Orders", "items" to "Items", "categories" to "Categories", "stations" to "Stations", "series" to "Over time",
)

/**
 * More → Reports & insights: the report of a period (in the venue's time zone, optionally compared
 * with the period before), the insights of the same window, and the period's data as CSV or the
 * report as PDF, each shared as a file.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReportsScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Period and dataset cells hold chip keys such as "today" or "orders", not labels. The first
    // entry of each list is the default.
    val period = remember { mutableStateOf(reportPeriods[0].first) }
    val compare = remember { mutableStateOf(false) }
    val dataset = remember { mutableStateOf(reportDatasets[0].first) }
    // The venue's UTC offset in minutes. It stays null until the first load succeeds, and the CSV
    // button is disabled until then.
    val tz = remember { mutableStateOf<Int?>(null) }
    val report = remember { mutableStateOf<Report?>(null) }
    val insights = remember { mutableStateOf<Insights?>(null) }
    // Starts as true so the spinner shows before the first load has even begun.
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val exporting = remember { mutableStateOf(false) }
    // Keyed on period and compare, so changing either one cancels the running load and starts
    // another. The old report stays on screen under the spinner until the new one arrives.
    LaunchedEffect(period.value, compare.value) { loadReport(state, period.value, compare.value, tz, report, insights, loading, error) }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Reports & insights", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            ChipRow(reportPeriods, period)
            // The whole row toggles, and the Switch has no handler of its own. This makes the
            // label and switch one touch target and one accessibility toggle.
            Row(Modifier.toggleable(compare.value, onValueChange = { compare.value = it }), verticalAlignment = Alignment.CenterVertically) {
                Switch(checked = compare.value, onCheckedChange = null)
                Spacer(Modifier.width(8.dp))
                Text("Compare with the period before", color = TextC)
            }
            // An error is cleared only by a later successful load. It can therefore show above a
            // report from an earlier load.
            error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            if (loading.value) CircularProgressIndicator(color = Amber)
            report.value?.let { r -> ReportBody(r, insights.value) }
            Spacer(Modifier.height(16.dp))
            Text("Export", color = TextC, fontWeight = FontWeight.Bold)
            ChipRow(reportDatasets, dataset)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The `?: 0` below only satisfies the type, because the button is enabled only
                // once tz is set. exporting is set before launching and reset by exportReportCsv,
                // so repeated taps can't start parallel downloads.
                OutlinedButton(
                    enabled = !exporting.value && tz.value != null,
                    onClick = {
                        exporting.value = true
                        scope.launch { exportReportCsv(context, state, dataset.value, period.value, tz.value ?: 0, exporting) }
                    },
                    content = `ComposableSingletons$ScreensKt`.exportCsvButton.unchecked(),
                )
                // Builds and writes the PDF right inside the click handler. The file name comes
                // from the report's period key, or the chip key if that is empty (e.g.
                // "report-week.pdf"), so each export replaces the last one of that period. The
                // file is shared only if writing succeeded; otherwise a toast shows the error.
                OutlinedButton(
                    enabled = report.value != null,
                    onClick = {
                        val r = report.value ?: return@OutlinedButton
                        val file = File(context.cacheDir, "report-${r.period.key.ifEmpty { period.value }}.pdf")
                        runCatching { writePdf(reportPdfBlocks(state.venueName, r, insights.value), file) }
                            .onSuccess { shareReportFile(context, file, "application/pdf") }
                            .onFailure { toast(context, it.message ?: "PDF failed") }
                    },
                    content = `ComposableSingletons$ScreensKt`.exportPdfButton.unchecked(),
                )
            }
        }
    }
}

/**
 * Loads the venue's UTC offset (once, from the overview's venue), the report of [period] and the
 * insights of its window; with [compare], insights also get the window of the same length before it.
 */
private suspend fun loadReport(
    state: VenueState, period: String, compare: Boolean, tz: MutableState<Int?>, report: MutableState<Report?>,
    insights: MutableState<Insights?>, loading: MutableState<Boolean>, error: MutableState<String?>,
) {
    // Shows the spinner for every reload, not only the first one.
    loading.value = true
    runCatching {
        // The offset is fetched only while tz is still null, on the IO dispatcher. If the overview
        // has no venue, the offset comes from a default AdminVenueInfo.
        val offset = tz.value ?: (withContext(Dispatchers.IO) { fetchMenuOverview(null, state.venueSlug) }.venue ?: AdminVenueInfo()).tzOffsetMin
        tz.value = offset
        val r = reportsGet(state.venueSlug, period, offset, compare)
        val from = OffsetDateTime.parse(r.period.from)
        val to = OffsetDateTime.parse(r.period.to)
        // The comparison window has the same length and ends where the current one starts. For a
        // window from 00:00 on day 8 to 00:00 on day 15, before is 00:00 on day 1.
        val before = if (compare) from.minus(Duration.between(from, to)).toString() else null
        // Insights get the current window [from, to] and, when comparing, the earlier window
        // [before, from]. Otherwise both of those arguments are null.
        r to StaffApi.insightsGet(state.venueSlug, r.period.from, r.period.to, before, if (compare) r.period.from else null, offset)
    }.onSuccess { (r, i) ->
        report.value = r; insights.value = i; error.value = null
    }.onFailure {
        // An unauthorized error signs out. Any other failure keeps the previous report and
        // insights and only sets the message.
        if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message ?: "Report failed"
    }
    // Runs after both success and failure, so the spinner always stops.
    loading.value = false
}

/** Downloads [dataset] of [period] as CSV into the cache dir and shares it. */
private suspend fun exportReportCsv(
    ctx: Context, state: VenueState, dataset: String, period: String, tz: Int, exporting: MutableState<Boolean>,
) {
    // Only the download is inside runCatching. Writing and sharing the file happen in onSuccess.
    runCatching { reportsExportCsv(state.venueSlug, dataset, period, tz) }
        .onSuccess { csv ->
            val file = File(ctx.cacheDir, "${state.venueSlug}-$dataset-$period.csv").apply { writeText(csv) }
            shareReportFile(ctx, file, "text/csv")
        }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else toast(ctx, it.message ?: "Export failed") }
    // Re-enables the CSV button whatever the outcome of the download.
    exporting.value = false
}

/** Headline figures (with the change against the period before, when compared), categories, stations, insights. */
@Composable
private fun ReportBody(r: Report, insights: Insights?) {
    val f = r.financials
    // Only orders, gross and average check get a change figure. Figure shows nothing extra when a
    // delta is null.
    val d = r.insights.deltaPct
    // tz is in minutes, so it is multiplied by 60 for ZoneOffset. An offset of -300 reads
    // "UTC-05:00".
    Text("${r.period.label} · UTC${ZoneOffset.ofTotalSeconds(r.period.tz * 60)}", color = DimC, fontSize = 13.sp)
    Spacer(Modifier.height(8.dp))
    Section("Sales") {
        Figure("Orders", f.orders.toString(), d.orders)
        Figure("Gross", usd(f.grossCents), d.grossCents)
        Figure("Tax", usd(f.taxCents))
        Figure("Tips", usd(f.tipCents))
        Figure("Refunds", usd(f.refundedCents))
        Figure("Fees", usd(f.feeCents))
        Figure("Net", usd(f.netCents))
        Figure("Average check", usd(f.avgCheckCents), d.avgCheckCents)
    }
    // With zero orders the figures above still render, and this line explains why they are empty.
    if (f.orders == 0) Text("No sales in this period", color = DimC)
    Section("By category") { f.byCategory.forEach { Figure("${it.qty}× ${it.name}", usd(it.grossCents)) } }
    Section("By station") { f.byStation.forEach { Figure("${it.qty}× ${it.name}", usd(it.grossCents)) } }
    insights?.let { i ->
        val m = i.current
        Section("Insights") {
            Figure("Items per order", String.format(Locale.ROOT, "%.1f", m.itemsPerOrder), i.deltaPct.itemsPerOrder)
            Figure("Active spot hours", m.activeSpotHours.toString())
            Figure("Sales per spot hour", usd(m.salesPerSpotHourCents))
            Figure("Reorder rate", String.format(Locale.ROOT, "%.0f%%", m.reorderRatePct))
            Figure("Rounds per session", String.format(Locale.ROOT, "%.1f", m.avgRoundsPerSession))
            // medianSec is split with integer division and remainder, so 125 seconds reads "2 min
            // 5 s".
            i.responseTimes.orders.forEach { Figure("Median to ${it.phase}", "${it.medianSec / 60} min ${it.medianSec % 60} s") }
            Figure("Help requests", i.laneAssistance.totals.total.toString())
        }
    }
}

/** A titled card of figures. */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Spacer(Modifier.height(8.dp))
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Text(title, color = TextC, fontWeight = FontWeight.Bold)
        content()
    }
}

/** One figure; [deltaPct] (compared periods only) shows as a signed percentage. */
@Composable
private fun Figure(label: String, value: String, deltaPct: Double? = null) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, color = DimC, modifier = Modifier.weight(1f))
        Text(value, color = TextC)
        // The "+" flag always prints a sign: 12.34 shows "+12.3%" and 0 shows "+0.0%". Only
        // negative values get the Bad color.
        deltaPct?.let { Text(String.format(Locale.ROOT, "%+.1f%%", it), color = if (it < 0) Bad else Amber, modifier = Modifier.padding(start = 8.dp)) }
    }
}

/** A row of chips choosing one key of [selected]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChipRow(options: List<Pair<String, String>>, selected: MutableState<String>) {
    // Scrolls sideways so that long option lists stay on one line instead of wrapping.
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { (key, label) ->
            FilterChip(selected = selected.value == key, onClick = { selected.value = key }, label = { Text(label) })
        }
    }
}
