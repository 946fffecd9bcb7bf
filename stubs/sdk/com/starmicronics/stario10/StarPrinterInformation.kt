// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10

/** What a printer says about itself. */
class StarPrinterInformation(val model: String)
