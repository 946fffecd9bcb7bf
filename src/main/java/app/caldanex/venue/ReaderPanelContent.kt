package app.caldanex.venue

import androidx.compose.runtime.Composer

/**
 * Composable-shaped (Composer, Int) lambda. The captured flags and callbacks are fixed per
 * instance, and the caller's change mask goes last to readerPanel.
 */
class ReaderPanelContent(private val registeredReaders: Int, private val paymentsEnabled: Boolean, private val showSimulatedSwitch: Boolean, private val simulated: Boolean, private val locationLine: String, private val service: TerminalService, private val onToggleSimulated: (TerminalService) -> Unit, private val onDiscoverTapToPay: () -> Unit, private val onDiscoverBluetooth: () -> Unit, private val onDiscoverInternet: () -> Unit, private val onStopDiscovery: () -> Unit, private val onDisconnect: () -> Unit, private val buttonSpacing: Int, private val updateChanged: Int) : (Composer, Int) -> Unit { override fun invoke(composer: Composer, changed: Int) = readerPanel(registeredReaders, paymentsEnabled, showSimulatedSwitch, simulated, locationLine, service, onToggleSimulated, onDiscoverTapToPay, onDiscoverBluetooth, onDiscoverInternet, onStopDiscovery, onDisconnect, buttonSpacing, updateChanged, composer, changed) }
