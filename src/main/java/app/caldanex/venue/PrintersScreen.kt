/*
 * Builds the Printers screen: it loads the venue's menu overview once per venue slug and lists the
 * printers in it, with placeholders while loading or when there are none. The screen's state
 * holders (overview, loading, error, and the flags or targets for adding, editing, deleting and
 * the guide) live here. They are passed by reference to the row actions, the dialogs and the
 * suspend actions, which read and write them. Setting showAdd, editTarget or pendingDelete opens a
 * dialog below the list, and each confirm clears its holder before it launches the matching
 * action.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.MenuOverview
import kotlinx.coroutines.launch

/**
 * More → Printers: the venue's station (CloudPRNT) printers with their status and actions, adding
 * one by MAC, the setup guide, and this device's Bluetooth printer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrintersScreen(state: VenueState, printers: PrinterManager, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the last loaded MenuOverview and stays null until the first load ends; its printers
    // feed the list and its locations feed the add dialog.
    val overview = remember { mutableStateOf<MenuOverview?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    val editTarget = remember { mutableStateOf<AdminPrinter?>(null) }
    val pendingDelete = remember { mutableStateOf<AdminPrinter?>(null) }
    val guideOpen = remember { mutableStateOf(false) }
    // The effect is keyed on the venue slug, so the load runs on first composition and runs again
    // whenever the slug changes; Compose cancels any earlier load still running.
    LaunchedEffect(state.venueSlug) { loadOverview(loading, state, overview, error) }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Printers", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val list = overview.value?.printers.orEmpty()
        LazyColumn(Modifier.padding(pad).padding(horizontal = 16.dp, vertical = 12.dp)) {
            error.value?.let { e -> item { ErrorLineItem(e)(this) } }
            item { SectionTitle("STATION PRINTERS") }
            // Placeholders appear only while the list is empty: the spinner while loading,
            // otherwise the "none" item. Once printers exist, neither appears, even while loading
            // is true.
            if (list.isEmpty()) {
                if (loading.value) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
                else item(content = `ComposableSingletons$ScreensKt`.noStationPrintersItem.unchecked())
            }
            // Rows are keyed by printer id, so a reload that reorders printers keeps each row's
            // state with its printer. Every row gets the content type null, because
            // PrintersDefaultContentType returns null for any item.
            items(
                count = list.size,
                key = PrintersItemsKey({ (it as AdminPrinter).id }, list),
                contentType = PrintersItemsContentType(PrintersDefaultContentType.unchecked(), list),
            ) { i ->
                val p = list[i]
                // Edit and delete are given the editTarget and pendingDelete holders that drive
                // the dialogs below. Dismiss and test are given the screen's coroutine scope.
                StationPrinterRow(
                    p,
                    onEdit = SetEditTargetAction(p, editTarget),
                    onDelete = SetPendingDeleteAction(p, pendingDelete),
                    onDismiss = DismissPrinterAction(scope, state, p, context, loading, overview, error),
                    onTest = TestPrinterAction(scope, state, p, context),
                )
            }
            item { ShowAddButtonItem(showAdd)() }
            item { GuideSetupItem(state, context, guideOpen)() }
            item { SectionTitle("THIS DEVICE'S PRINTER") }
            item { DevicePrinterSection(state, printers, scope) }
        }
    }

    // Dismissing or confirming closes the dialog first. The add then runs in the screen's
    // coroutine scope, which is cancelled when this screen leaves composition.
    if (showAdd.value) {
        AddPrinterDialog(overview.value?.locations.orEmpty(), { showAdd.value = false }) { mac, name, station, role, locationId ->
            showAdd.value = false
            scope.launch { printerAddAction(state, mac, name, station, role, locationId, loading, overview, error) }
        }
    }
    editTarget.value?.let { p ->
        PrinterEditorDialog(p, { editTarget.value = null }) { name, station, role ->
            editTarget.value = null
            scope.launch {
                // An unclaimed printer is claimed with its first name, station and role.
                if (p.claimed) printerUpdateAction(state, p, name, station, role, loading, overview, error)
                else printerClaimAction(state, p, name, station, role, loading, overview, error)
            }
        }
    }
    // Confirming clears pendingDelete before the delete starts, so the dialog closes at once
    // whatever the outcome. The loading, overview and error holders are handed to the action.
    pendingDelete.value?.let { p ->
        DeleteConfirmDialog(`ComposableSingletons$ScreensKt`.deletePrinterTitle.unchecked(), { pendingDelete.value = null }) {
            pendingDelete.value = null
            scope.launch { printerDeleteAction(state, p, loading, overview, error) }
        }
    }
}

/** Small dim heading over a section of the list. */
@Composable
private fun SectionTitle(text: String) {
    Text(text, color = DimC, fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp, bottom = 8.dp))
}
