// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10.starxpandcommand.printer

/** How the paper is cut. */
enum class CutType { Partial }
