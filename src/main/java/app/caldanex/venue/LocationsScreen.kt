package app.caldanex.venue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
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
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.MenuOverview
import kotlinx.coroutines.launch

/**
 * More → Locations & QR: each area with its menu, its QR spots sorted by label and its actions,
 * spots whose area is gone, the CSV exports and "Add area", with the dialogs those open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LocationsScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val overview = remember { mutableStateOf<MenuOverview?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val showAddArea = remember { mutableStateOf(false) }
    val editArea = remember { mutableStateOf<AdminLocation?>(null) }
    val pendingAreaDelete = remember { mutableStateOf<AdminLocation?>(null) }
    val addSpotFor = remember { mutableStateOf<AdminLocation?>(null) }
    val addSeveralFor = remember { mutableStateOf<AdminLocation?>(null) }
    val printAllFor = remember { mutableStateOf<Pair<String, List<String>>?>(null) }
    val spotTarget = remember { mutableStateOf<AdminQrTarget?>(null) }
    val pendingSpotDelete = remember { mutableStateOf<AdminQrTarget?>(null) }
    LaunchedEffect(state.venueSlug) { loadOverview(loading, state, overview, error) }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Locations & QR", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val ov = overview.value
        LazyColumn(Modifier.padding(pad).padding(horizontal = 16.dp, vertical = 12.dp)) {
            error.value?.let { e -> item { ErrorLineItem(e)(this) } }
            if (ov == null) {
                if (loading.value) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
                return@LazyColumn
            }
            if (ov.qrTargets.isNotEmpty()) item { ExportLinksItem(context, state, ov)(this) }
            if (ov.locations.isEmpty()) item(content = `ComposableSingletons$ScreensKt`.noLocationsItem.unchecked())
            for (area in ov.locations) {
                val spots = ov.qrTargets.filter { it.locationId == area.id }.sortedWith(LabelComparator(String.CASE_INSENSITIVE_ORDER))
                val menuName = ov.menus.firstOrNull { it.id == area.menuId }?.name
                item(key = "area:" + area.id) {
                    LocationsQrAreaItem(area, spots, menuName, state, context, editArea, pendingAreaDelete)
                }
                items(
                    count = spots.size,
                    key = SpotItemKey({ "spot:" + it.id }, spots).unchecked(),
                    contentType = SpotItemContentType(SpotDefaultContentType, spots),
                ) { i -> LocationsQrSortedSpotItemContent(spots, spotTarget, pendingSpotDelete)(this, i) }
                item(key = "area-actions:" + area.id) {
                    LocationsQrAreaRow(area, spots, ov, addSpotFor, addSeveralFor, printAllFor)(this)
                }
            }
            // Spots left over from a deleted area can still be shown and deleted.
            val areaIds = ov.locations.map { it.id }.toSet()
            val loose = ov.qrTargets.filter { it.locationId !in areaIds }
            if (loose.isNotEmpty()) {
                item { Text("NO AREA", color = TextC, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
                items(
                    count = loose.size,
                    key = SpotItemKey({ "spot:" + it.id }, loose).unchecked(),
                    contentType = SpotItemContentType(SpotDefaultContentType, loose),
                ) { i -> LocationsQrSpotItemContent(loose, spotTarget, pendingSpotDelete)(this, i) }
            }
            item { AreaActionsItem(ov, context, state, showAddArea)(this) }
        }
    }

    val ov = overview.value ?: return
    if (showAddArea.value) {
        AreaEditorDialog(`ComposableSingletons$ScreensKt`.addAreaTitle.unchecked(), ov.menus, "", ov.menus.firstOrNull()?.id,
            { showAddArea.value = false }) { name, menuId ->
            showAddArea.value = false
            scope.launch { CreateAreaAction(state, name, menuId ?: "", loading, overview, error)(this) }
        }
    }
    editArea.value?.let { area ->
        AreaEditorDialog(`ComposableSingletons$ScreensKt`.editAreaTitle.unchecked(), ov.menus, area.name, area.menuId,
            { editArea.value = null }) { name, menuId ->
            editArea.value = null
            scope.launch { updateLocation(state, area, name, menuId, loading, overview, error) }
        }
    }
    pendingAreaDelete.value?.let { area ->
        DeleteConfirmDialog(`ComposableSingletons$ScreensKt`.deleteAreaTitle.unchecked(), { pendingAreaDelete.value = null }) {
            pendingAreaDelete.value = null
            scope.launch { deleteLocation(state, area, loading, overview, error) }
        }
    }
    addSpotFor.value?.let { area ->
        AddSpotDialog({ addSpotFor.value = null }) { label, kind ->
            addSpotFor.value = null
            scope.launch { createLocationQr(state, area, label, kind, loading, overview, error) }
        }
    }
    addSeveralFor.value?.let { area ->
        AddSpotsDialog({ addSeveralFor.value = null }) { from, to, prefix, kind ->
            addSeveralFor.value = null
            scope.launch { bulkCreateLocationQr(state, area, from, to, prefix, kind, loading, overview, error) }
        }
    }
    spotTarget.value?.let { spot ->
        SpotQrDialog(state, spot, ov.printers.filter { it.claimed }, scope, loading) { spotTarget.value = null }
    }
    pendingSpotDelete.value?.let { spot ->
        DeleteConfirmDialog(`ComposableSingletons$ScreensKt`.deleteSpotTitle.unchecked(), { pendingSpotDelete.value = null }) {
            pendingSpotDelete.value = null
            scope.launch { deleteLocationsQrSpot(state, spot, loading, overview, error) }
        }
    }
    printAllFor.value?.let { (title, ids) ->
        ModalBottomSheet(onDismissRequest = { printAllFor.value = null }, containerColor = Surface) {
            Box(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
                PrintAllSheetContent(title, ov.printers.filter { it.claimed }, scope, state, ids, context, printAllFor)()
            }
        }
    }
}
