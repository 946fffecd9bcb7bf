// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

import android.content.Context
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * A printer reached through [connectionSettings]. Only printers named in the system property
 * `stario10.printers` exist: a comma-separated list of `interface:identifier:model` entries, where
 * interface is an [InterfaceType] name, model is the text after the last ':' and the identifier is
 * everything between (so MAC addresses keep their colons), e.g.
 * `Bluetooth:00:11:62:AA:BB:CC:TSP100,Lan:192.168.1.20:TSP650II`. Unset or blank: no printers.
 * [openAsync] fails for any other printer; what [printAsync] sends is appended to [printLog].
 */
class StarPrinter(val connectionSettings: StarConnectionSettings, context: Context) {
    var information: StarPrinterInformation? = null
        internal set
    private var open = false

    fun openAsync(): Deferred<Unit> = result {
        val match = configured().firstOrNull {
            it.settings.interfaceType == connectionSettings.interfaceType && it.settings.identifier == connectionSettings.identifier
        } ?: throw StarIO10Exception("Printer not found: ${connectionSettings.interfaceType}:${connectionSettings.identifier}")
        information = StarPrinterInformation(match.model)
        open = true
    }

    fun printAsync(commands: String): Deferred<Unit> = result {
        if (!open) throw StarIO10Exception("Printer is not open")
        printLog.add(commands)
    }

    fun closeAsync(): Deferred<Unit> = result { open = false }

    internal class Configured(val settings: StarConnectionSettings, val model: String)

    companion object {
        /** Everything printed, oldest first (`printLog.clear()` empties it). */
        val printLog: MutableList<String> = Collections.synchronizedList(mutableListOf())

        /** The printers of the `stario10.printers` setting, read at each call. */
        internal fun configured(): List<Configured> =
            System.getProperty("stario10.printers").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { entry ->
                val first = entry.indexOf(':')
                val last = entry.lastIndexOf(':')
                if (first < 0 || last <= first) throw StarIO10Exception("Bad stario10.printers entry: $entry")
                val type = InterfaceType.entries.firstOrNull { it.name == entry.substring(0, first) }
                    ?: throw StarIO10Exception("Unknown interface in stario10.printers entry: $entry")
                Configured(StarConnectionSettings(type, entry.substring(first + 1, last)), entry.substring(last + 1))
            }

        /**
         * Runs the block at once on the calling thread, so the Deferred is already complete when
         * it is returned, unlike the SDK, whose printer I/O is asynchronous; only a
         * StarIO10Exception becomes a failed Deferred, and any other exception is thrown to the
         * caller.
         */
        private fun result(block: () -> Unit): Deferred<Unit> = CompletableDeferred<Unit>().apply {
            try { block(); complete(Unit) } catch (e: StarIO10Exception) { completeExceptionally(e) }
        }
    }
}
