// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10.starxpandcommand.printer

/** Horizontal alignment of the text that follows. */
enum class Alignment { Left, Center }
