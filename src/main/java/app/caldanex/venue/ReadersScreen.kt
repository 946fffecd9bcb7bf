/*
 * Shows the card-reader screen for the current venue. Once per venue slug it initialises the
 * shared TerminalService and fetches the venue's terminal configuration, then feeds both into the
 * reader panel. A local lambda starts discovery from the panel's buttons, records the reader kind
 * and opens the found-readers list. Connecting a found reader goes through ConnectReaderAtAction,
 * which gets the screen's state holders and the configured location id. The found list, the
 * registered readers and the errors are read again from TerminalService and the fetched config on
 * each recomposition.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import app.caldanex.core.staff.TerminalConfig
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.terminalReaders

/**
 * More → Card readers: the venue's terminal set-up and registered readers, discovery of a Tap to
 * Pay, Bluetooth or Internet reader (simulated or not), connecting one found, and disconnecting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReadersScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as a default TerminalConfig until the fetch succeeds; a failed fetch leaves it as it
    // was.
    val config = remember { mutableStateOf(TerminalConfig()) }
    val loaded = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val simulated = remember { mutableStateOf(false) }
    // Name of the ReaderKind last discovered; the found list shows while listOpen.
    val kind = remember { mutableStateOf(TerminalService.ReaderKind.TAP_TO_PAY.name) }
    val listOpen = remember { mutableStateOf(false) }
    // Carried by ConnectReaderAtAction but not read when connecting.
    val picked = remember { mutableStateMapOf<TerminalService, Boolean>() }
    val spare = remember { mutableStateOf("") }
    // The effect is keyed on the venue slug. loaded is never set back to false, so after a slug
    // change the panel keeps showing the previous config until the new fetch ends.
    LaunchedEffect(state.venueSlug) {
        TerminalService.ensureInitialized(context, state.venueSlug)
        // An UnauthorizedException signs the user out through state.loggedIn. Any other failure
        // shows its message and keeps the old config.
        runCatching { terminalReaders(state.venueSlug) }
            .onSuccess { config.value = it; error.value = null }
            .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
        // Set after success and failure alike, so a failed fetch still shows the panel, built from
        // whatever config is held.
        loaded.value = true
    }
    val cfg = config.value
    // Captures cfg from this composition, so discovery uses the location id that was current when
    // the button was drawn. A null id is passed on as null.
    val discover = { k: TerminalService.ReaderKind ->
        kind.value = k.name
        listOpen.value = true
        TerminalService.discover(k, simulated.value, cfg.locationId)
    }
    // Rebuilt on each recomposition. A missing location id becomes an empty string here, unlike
    // discover, which passes null.
    val connectAt = ConnectReaderAtAction(scope, listOpen, picked, simulated, state, cfg.locationId.orEmpty(), kind, spare, context)
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Card readers", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        LazyColumn(Modifier.padding(pad).padding(horizontal = 16.dp, vertical = 12.dp)) {
            error.value?.let { e -> item { Text(e, color = Bad, fontSize = 13.sp) } }
            // The panel waits for the set-up, so it never shows "not set up" while that loads.
            if (!loaded.value) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
            else item {
                // Every Text in the panel that sets no colour of its own picks up TextC through
                // LocalContentColor.
                CompositionLocalProvider(
                    LocalContentColor provides TextC,
                    content = ReaderPanelContent(
                        registeredReaders = cfg.readers.size,
                        paymentsEnabled = cfg.enabled,
                        showSimulatedSwitch = true,
                        simulated = simulated.value,
                        locationLine = cfg.locationError ?: cfg.locationId?.let { "Location $it" }.orEmpty(),
                        service = TerminalService,
                        onToggleSimulated = { simulated.value = !simulated.value },
                        onDiscoverTapToPay = { discover(TerminalService.ReaderKind.TAP_TO_PAY) },
                        onDiscoverBluetooth = { discover(TerminalService.ReaderKind.BLUETOOTH) },
                        onDiscoverInternet = { discover(TerminalService.ReaderKind.INTERNET) },
                        onStopDiscovery = { TerminalService.stopDiscovery(); listOpen.value = false },
                        onDisconnect = { TerminalService.disconnect() },
                        buttonSpacing = 8,
                        updateChanged = 0,
                    ).unchecked(),
                )
                Spacer(Modifier.height(12.dp))
            }
            // Connecting hides the list without resetting listOpen, so after a disconnect the
            // found list shows again.
            if (listOpen.value && TerminalService.connectedLabel == null) {
                val found = TerminalService.discovered
                // The empty-state item waits until discovery ends; while searching, the panel's
                // progress row stands in for it.
                if (found.isEmpty() && !TerminalService.discovering) {
                    item(content = `ComposableSingletons$ScreensKt`.noCardReadersItem.unchecked())
                }
                items(found.size) { i ->
                    val r = found[i]
                    // The name falls back from label to serial number to the device type's text.
                    ReaderRow(r.label ?: r.serialNumber ?: r.deviceType.toString(), r.deviceType.toString()) {
                        // The tap passes the row's index in TerminalService.discovered to
                        // connectAt. Every Connect button is disabled while any connection is
                        // under way.
                        TextButton(onClick = { connectAt(i) }, enabled = !TerminalService.connecting,
                            content = `ComposableSingletons$ScreensKt`.connectButton.unchecked())
                    }
                }
            }
            if (cfg.readers.isNotEmpty()) {
                item { Text("Registered readers", color = DimC, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp)) }
                // A blank label falls back to the reader id. These rows get an empty action, so
                // they offer no button.
                items(cfg.readers.size) { i -> ReaderRow(cfg.readers[i].label.ifBlank { cfg.readers[i].id }, cfg.readers[i].deviceType) {} }
            }
        }
    }
}

/** A reader's name and kind, with [action] at the end. */
@Composable
private fun ReaderRow(name: String, kind: String, action: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).background(Surface, RoundedCornerShape(12.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted column takes the spare width, which pushes the action to the row's end.
        Column(Modifier.weight(1f)) {
            Text(name, color = TextC, fontWeight = FontWeight.Bold)
            Text(kind, color = DimC, fontSize = 12.sp)
        }
        action()
    }
}
