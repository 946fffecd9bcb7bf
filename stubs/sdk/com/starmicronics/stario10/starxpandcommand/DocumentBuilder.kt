// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10.starxpandcommand

/** One printed document: the printer actions added, in order. */
class DocumentBuilder {
    internal val printers = mutableListOf<PrinterBuilder>()

    fun addPrinter(printer: PrinterBuilder) = apply { printers.add(printer) }
}
