/*
 * Each public function renders its venue name as a bold, centred header, then prints a
 * left-aligned body and ends with a partial cut. It returns the StarXpand builder's command
 * string, not the plain text. The order and receipt bodies are first assembled with buildString
 * from the order data. The private line helper right-aligns amounts within the same 32-column
 * width as the shared rule separator.
 */
package app.caldanex.venue

import app.caldanex.core.staff.OrderDetail
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.shortTime
import app.caldanex.core.staff.usd

import com.starmicronics.stario10.starxpandcommand.DocumentBuilder
import com.starmicronics.stario10.starxpandcommand.PrinterBuilder
import com.starmicronics.stario10.starxpandcommand.StarXpandCommandBuilder
import com.starmicronics.stario10.starxpandcommand.printer.Alignment
import com.starmicronics.stario10.starxpandcommand.printer.CutType

/**
 * Builds Star printer chits as plain monospace text.
 */
object ChitBuilder {

    /**
     * The width here must stay in step with the width used in line(), or rules and price lines
     * will not match up.
     */
    private val rule = "-".repeat(32) // 32-column roll width

    /** Kitchen/bar order chit. */
    fun orderChit(order: StaffOrder, venueName: String): String = buildString {
        // This blank line puts a gap between the bold venue header and the order body.
        appendLine()
        appendLine("Order ${order.orderRef}")
        // The line is printed only when the spot and its label are non-null and the label is
        // non-empty; otherwise it is left out entirely.
        order.spot?.label?.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
        appendLine(shortTime(order.createdAt))
        appendLine(rule)
        order.items.forEach { item ->
            appendLine("${item.qty}x ${item.name}")
            // Here modifiers are read from each item, whereas receiptChit takes them from
            // detail.modifiers grouped by item id.
            item.modifiers.forEach { m -> appendLine("    + ${m.name}") }
            item.note?.takeIf { it.isNotEmpty() }?.let { appendLine("    $it") }
        }
        appendLine(rule)
        // The two trailing blank lines advance the paper past the closing rule before the partial
        // cut.
        appendLine()
        appendLine()
    }.let { text ->
        StarXpandCommandBuilder()
            .addDocument(
                DocumentBuilder().addPrinter(
                    PrinterBuilder()
                        .styleAlignment(Alignment.Center).styleBold(true)
                        .actionPrintText("$venueName\n")
                        .styleBold(false)
                        .styleAlignment(Alignment.Left)
                        .actionPrintText(text)
                        .actionCut(CutType.Partial)
                )
            )
            .commands
    }

    /**
     * Guest receipt chit built from an order's detail, with per-line item
     * prices and the modifiers that belong to each line.
     */
    fun receiptChit(detail: OrderDetail, venueName: String): String {
        val order = detail.order
        // Only items that have modifiers get a map entry, so the lookup below falls back to an
        // empty list through orEmpty.
        val modsByItem = detail.modifiers.groupBy { it.orderItemId }
        val text = buildString {
            appendLine()
            appendLine("Receipt ${order.orderRef}")
            order.spot?.label?.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
            // Blank or whitespace-only guest names are skipped, a stricter check than the
            // isNotEmpty used for the spot label.
            if (!order.guestName.isNullOrBlank()) appendLine(order.guestName)
            appendLine(shortTime(order.createdAt))
            appendLine(rule)
            order.items.forEach { item ->
                append(line("${item.qty}x ${item.name}", usd(item.unitPriceCents * item.qty)))
                // On receipts the note comes before the modifiers, while on kitchen chits it comes
                // after them.
                item.note?.takeIf { it.isNotEmpty() }?.let { appendLine("    $it") }
                modsByItem[item.id].orEmpty().forEach { m ->
                    append(line("  + ${m.name}", usd(m.priceCents)))
                }
            }
            appendLine(rule)
            append(line("Subtotal", usd(order.subtotalCents)))
            // Subtotal and Total are always printed, but Tax, Tip and Refunded appear only when
            // their amounts are above zero.
            if (order.taxCents > 0) append(line("Tax", usd(order.taxCents)))
            if (order.tipCents > 0) append(line("Tip", usd(order.tipCents)))
            append(line("Total", usd(order.totalCents)))
            // The minus sign is put in front of the formatted amount, so the refund prints as a
            // negative figure.
            if (order.refundedCents > 0) append(line("Refunded", "-${usd(order.refundedCents)}"))
            appendLine(rule)
            appendLine()
            appendLine()
        }
        return StarXpandCommandBuilder()
            .addDocument(
                DocumentBuilder().addPrinter(
                    PrinterBuilder()
                        .styleAlignment(Alignment.Center).styleBold(true)
                        .actionPrintText("$venueName\n")
                        .styleBold(false)
                        .styleAlignment(Alignment.Left)
                        .actionPrintText(text)
                        .actionCut(CutType.Partial)
                )
            )
            .commands
    }

    /** Left label + right-aligned value across the 32-col roll. */
    private fun line(label: String, value: String): String {
        val width = 32
        // The label is cut so that at least one space fits before the value: with a 6-character
        // value it may keep 25 characters, so a 30-character label is trimmed to 25 and the
        // padding is 32-25-6=1.
        val l = if (label.length > width - value.length - 1)
            label.take((width - value.length - 1).coerceAtLeast(0)) else label
        // The padding never drops below one space, so a value longer than 31 characters empties
        // the label and pushes the line past 32 columns.
        val pad = (width - l.length - value.length).coerceAtLeast(1)
        return "$l${" ".repeat(pad)}$value\n"
    }

    /** Test/confirmation chit. */
    fun testTicket(venueName: String): String =
        StarXpandCommandBuilder()
            .addDocument(
                DocumentBuilder().addPrinter(
                    PrinterBuilder()
                        .styleAlignment(Alignment.Center).styleBold(true)
                        .actionPrintText("$venueName\n")
                        .styleBold(false)
                        .actionPrintText("CaldaNex Venue\nPrinter connected\n\n\n")
                        .actionCut(CutType.Partial)
                )
            )
            .commands
}
