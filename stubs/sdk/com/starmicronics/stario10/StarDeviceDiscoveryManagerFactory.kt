// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Makes discovery managers. "Discovery" reports the configured printers ([StarPrinter.configured],
 * the `stario10.printers` setting) whose interface is one of those asked for, and finishes when its
 * [StarDeviceDiscoveryManager.discoveryTime] is up; both are posted to the main thread.
 * [StarDeviceDiscoveryManager.stopDiscovery] drops what is not yet reported.
 */
object StarDeviceDiscoveryManagerFactory {
    fun create(interfaceTypes: List<InterfaceType>, context: Context): StarDeviceDiscoveryManager =
        object : StarDeviceDiscoveryManager {
            private val main = Handler(Looper.getMainLooper())
            private var stopped = false
            override var discoveryTime = 10_000
            override var callback: StarDeviceDiscoveryManager.Callback? = null

            override fun startDiscovery() {
                stopped = false
                val found = StarPrinter.configured().filter { it.settings.interfaceType in interfaceTypes }
                main.post {
                    if (stopped) return@post
                    found.forEach { p ->
                        callback?.onPrinterFound(StarPrinter(p.settings, context).also { it.information = StarPrinterInformation(p.model) })
                    }
                }
                main.postDelayed({ if (!stopped) callback?.onDiscoveryFinished() }, discoveryTime.toLong())
            }

            override fun stopDiscovery() { stopped = true }
        }
}
