// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

/** Finds printers over the interfaces it was created for and reports them to [callback]. */
interface StarDeviceDiscoveryManager {
    var discoveryTime: Int
    var callback: Callback?
    fun startDiscovery()
    fun stopDiscovery()

    interface Callback {
        fun onPrinterFound(printer: StarPrinter)
        fun onDiscoveryFinished()
    }
}
