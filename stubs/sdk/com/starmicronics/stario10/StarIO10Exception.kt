// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

/** Failure of a printer operation. */
class StarIO10Exception(message: String) : Exception(message)
