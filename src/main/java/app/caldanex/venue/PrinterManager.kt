/*
 * Keeps Compose-observable printer state that a UI can read: the discovered list, the paired
 * printer, a scanning flag and a one-line status message. The paired printer is saved in
 * SharedPreferences under three keys and read back when the object is built, so a pairing survives
 * restarts. A typical flow is startDiscovery, then pair with one result, then printCommands from a
 * coroutine. Each print opens its own connection and closes it again.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.starmicronics.stario10.InterfaceType
import com.starmicronics.stario10.StarConnectionSettings
import com.starmicronics.stario10.StarDeviceDiscoveryManager
import com.starmicronics.stario10.StarDeviceDiscoveryManagerFactory
import com.starmicronics.stario10.StarPrinter

/**
 * Star printer discovery + pairing + printing, using Star's StarXpand SDK
 * (com.starmicronics:stario10). Discovers printers over Bluetooth, Bluetooth LE and LAN,
 * lets venue staff pair one, and prints raw commands on it.
 *
 * The SDK's open/print/close return Deferreds, which are awaited as coroutines.
 */
class PrinterManager(private val context: Context) {

    data class Found(val identifier: String, val label: String, val interfaceType: InterfaceType)
    /**
     * The interface is kept as a string so it can be stored; "Lan" maps to Lan, and any other
     * unknown name falls back to BluetoothLE.
     */
    data class Paired(val identifier: String, val label: String, val interfaceName: String) {
        val interfaceType: InterfaceType
            get() = when (interfaceName) {
                "Bluetooth" -> InterfaceType.Bluetooth
                "Lan" -> InterfaceType.Lan
                else -> InterfaceType.BluetoothLE
            }
    }

    private val prefs = context.getSharedPreferences("venue", Context.MODE_PRIVATE)
    private var manager: StarDeviceDiscoveryManager? = null

    val discovered = mutableStateListOf<Found>()
    /**
     * Loaded at construction, so a printer paired in an earlier session is restored at once.
     */
    var paired by mutableStateOf(load())
        private set
    var isDiscovering by mutableStateOf(false)
        private set
    /**
     * Publicly settable and overwritten by each action, so it only ever shows the latest outcome.
     */
    var status by mutableStateOf<String?>(null)

    private fun load(): Paired? {
        // With no stored id there is no pairing; the label and interface fall back to defaults
        // when missing.
        val id = prefs.getString("printerId", null) ?: return null
        return Paired(id, prefs.getString("printerLabel", "Star printer")!!,
            prefs.getString("printerIface", "BluetoothLE")!!)
    }

    /** Scans for printers over Bluetooth, Bluetooth LE and LAN for ~8 seconds. */
    fun startDiscovery() {
        // Cleared first so results from an earlier scan never mix with this one.
        discovered.clear()
        status = null
        isDiscovering = true
        try {
            val mgr = StarDeviceDiscoveryManagerFactory.create(
                listOf(InterfaceType.Bluetooth, InterfaceType.BluetoothLE, InterfaceType.Lan),
                context
            )
            mgr.discoveryTime = 8_000
            mgr.callback = object : StarDeviceDiscoveryManager.Callback {
                override fun onPrinterFound(printer: StarPrinter) {
                    val settings = printer.connectionSettings
                    // A printer reported again with the same identifier is listed only once.
                    if (discovered.none { it.identifier == settings.identifier }) {
                        val model = printer.information?.model?.toString() ?: "Star printer"
                        discovered.add(Found(settings.identifier, model, settings.interfaceType))
                    }
                }
                override fun onDiscoveryFinished() { isDiscovering = false }
            }
            mgr.startDiscovery()
            // Stored only after startDiscovery succeeds; if create throws, the previous reference
            // stays.
            manager = mgr
        } catch (e: Exception) {
            isDiscovering = false
            status = "Discovery error: ${e.message}"
        }
    }

    fun stopDiscovery() {
        manager?.stopDiscovery()
        // The flag is cleared here directly rather than waiting for onDiscoveryFinished.
        manager = null
        isDiscovering = false
    }

    fun pair(f: Found) {
        // This is the inverse of Paired.interfaceType, so a stored pairing maps back to the same
        // type; BluetoothLE and any other type become "BluetoothLE".
        val iface = when (f.interfaceType) {
            InterfaceType.Bluetooth -> "Bluetooth"
            InterfaceType.Lan -> "Lan"
            else -> "BluetoothLE"
        }
        // apply writes in the background, while paired below updates the UI immediately.
        prefs.edit()
            .putString("printerId", f.identifier)
            .putString("printerLabel", f.label)
            .putString("printerIface", iface)
            .apply()
        paired = Paired(f.identifier, f.label, iface)
        status = "Paired ${f.label}"
    }

    fun unpair() {
        // All three keys are removed so load returns null next time.
        prefs.edit().remove("printerId").remove("printerLabel").remove("printerIface").apply()
        paired = null
        status = "Printer removed"
    }

    /** Prints [commands] on the paired printer. */
    suspend fun printCommands(commands: String): Boolean {
        // Without a pairing it reports the problem and returns false before touching the printer.
        val pr = paired ?: run { status = "No printer paired"; return false }
        val printer = StarPrinter(
            StarConnectionSettings(pr.interfaceType, pr.identifier),
            context
        )
        return try {
            // Open must finish before printing; a failure in either step lands in the catch below.
            printer.openAsync().await()
            printer.printAsync(commands).await()
            status = "Printed ✓"
            true
        } catch (e: Exception) {
            status = "Print failed: ${e.message}"
            false
        } finally {
            // Close is always attempted, and its errors are swallowed so they never replace the
            // print result.
            try { printer.closeAsync().await() } catch (ignored: Exception) { /* close is best-effort */ }
        }
    }
}
