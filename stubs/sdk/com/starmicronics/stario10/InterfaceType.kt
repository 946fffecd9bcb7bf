// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

/** How a printer is reached. */
enum class InterfaceType { Bluetooth, BluetoothLE, Lan }
