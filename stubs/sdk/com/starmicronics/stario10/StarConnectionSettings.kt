// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

/** Which printer to talk to: its interface and its identifier (MAC or IP address). */
class StarConnectionSettings(val interfaceType: InterfaceType, val identifier: String)
