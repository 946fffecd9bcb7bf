// Stand-in for the StarIO10 SDK (com.starmicronics.stario10), not the real SDK.
package com.starmicronics.stario10.starxpandcommand

import com.starmicronics.stario10.starxpandcommand.printer.Alignment
import com.starmicronics.stario10.starxpandcommand.printer.CutType

/**
 * Printer actions, rendered as readable text: `[Center]`/`[Left]` for alignment, `[bold]`/`[/bold]`
 * for bold on/off, the text as given, and a cut as a line `--- Partial cut ---`.
 */
class PrinterBuilder {
    internal val text = StringBuilder()

    fun styleAlignment(alignment: Alignment) = apply { text.append("[$alignment]") }

    fun styleBold(bold: Boolean) = apply { text.append(if (bold) "[bold]" else "[/bold]") }

    fun actionPrintText(content: String) = apply { text.append(content) }

    fun actionCut(type: CutType) = apply { text.append("--- $type cut ---\n") }
}
