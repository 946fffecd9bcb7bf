/*
 * Builds and shares the PDF copy of a report. The report and its optional insights are first
 * turned into a flat list of heading, row and gap blocks. Those blocks are then drawn onto A4
 * pages, and the finished file is handed to the share sheet through a FileProvider URI. A caller
 * runs these steps in order: `reportPdfBlocks`, then `writePdf`, then `shareReportFile`. The block
 * list carries no layout: positions and page breaks are all decided while the PDF is being drawn.
 */
package app.caldanex.venue

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.core.content.FileProvider
import app.caldanex.core.staff.Insights
import app.caldanex.core.staff.Report
import app.caldanex.core.usd
import java.io.File
import java.util.Locale

/** The report (and the insights of its window) as PDF blocks: headline figures, categories, stations. */
internal fun reportPdfBlocks(venueName: String, report: Report, insights: Insights?): List<PdfBlock> {
    val f = report.financials
    val blocks = mutableListOf<PdfBlock>(
        PdfHeading("$venueName · ${report.period.label}", 18f),
        PdfRow("${report.period.from} – ${report.period.to}"),
        PdfGap(),
        PdfHeading("Sales", 14f),
        PdfRow("Orders", f.orders.toString()),
        PdfRow("Gross", usd(f.grossCents)),
        PdfRow("Tax", usd(f.taxCents)),
        PdfRow("Tips", usd(f.tipCents)),
        PdfRow("Refunds", usd(f.refundedCents)),
        PdfRow("Fees", usd(f.feeCents)),
        PdfRow("Net", usd(f.netCents), bold = true),
        PdfRow("Average check", usd(f.avgCheckCents)),
        PdfGap(),
        PdfHeading("By category", 14f),
    )
    f.byCategory.forEach { blocks += PdfRow("${it.qty}× ${it.name}", usd(it.grossCents), indent = 12f) }
    blocks += PdfGap()
    blocks += PdfHeading("By station", 14f)
    f.byStation.forEach { blocks += PdfRow("${it.qty}× ${it.name}", usd(it.grossCents), indent = 12f) }
    // The insights section appears only when both the insights and their current metrics are
    // non-null. Locale.ROOT keeps a dot as the decimal separator, so a reorder rate of 37.6 prints
    // as "38%".
    insights?.current?.let { m ->
        blocks += PdfGap()
        blocks += PdfHeading("Insights", 14f)
        blocks += PdfRow("Items per order", String.format(Locale.ROOT, "%.1f", m.itemsPerOrder))
        blocks += PdfRow("Reorder rate", String.format(Locale.ROOT, "%.0f%%", m.reorderRatePct))
        blocks += PdfRow("Sales per spot hour", usd(m.salesPerSpotHourCents))
    }
    return blocks
}

/** Draws [blocks] top to bottom on A4 pages (a new page when one is full) and writes the PDF to [file]. */
internal fun writePdf(blocks: List<PdfBlock>, file: File) {
    val doc = PdfDocument()
    // These sizes are A4 in PDF points (72 per inch). With the 40-point margin, text may sit
    // between y = 40 and y = 802.
    val width = 595
    val height = 842
    val margin = 40f
    var pageNo = 1
    var page = doc.startPage(PdfDocument.PageInfo.Builder(width, height, pageNo).create())
    var y = margin
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Starts a new page when the next block would pass the bottom margin. For example, at y = 790
    // a 15-point row would reach 805, which is past 802, so it goes to a fresh page at y = 40.
    fun room(need: Float) {
        if (y + need <= height - margin) return
        doc.finishPage(page)
        page = doc.startPage(PdfDocument.PageInfo.Builder(width, height, ++pageNo).create())
        y = margin
    }
    blocks.forEach { b ->
        when (b) {
            is PdfHeading -> {
                room(b.size + 6f)
                paint.textSize = b.size; paint.isFakeBoldText = true
                // y is the text baseline, so it advances by the font size before drawing.
                // Otherwise the glyphs would rise above the previous line.
                y += b.size
                page.canvas.drawText(b.text, margin, y, paint)
                y += 6f
            }
            is PdfRow -> {
                room(15f)
                paint.textSize = 11f; paint.isFakeBoldText = b.bold
                y += 15f
                page.canvas.drawText(b.left, margin + b.indent, y, paint)
                if (b.right.isNotEmpty()) {
                    // The right-hand value is right-aligned at x = 555. Alignment is set back to
                    // LEFT afterwards because the same Paint draws every later block.
                    paint.textAlign = Paint.Align.RIGHT
                    page.canvas.drawText(b.right, width - margin, y, paint)
                    paint.textAlign = Paint.Align.LEFT
                }
            }
            is PdfGap -> y += b.h
        }
    }
    doc.finishPage(page)
    // The last page must be finished before writeTo. close then frees the document's native
    // resources.
    file.outputStream().use { doc.writeTo(it) }
    doc.close()
}

/** Offers [file] (in the cache dir) through the share sheet (ACTION_SEND) as [type]. */
internal fun shareReportFile(ctx: Context, file: File, type: String) {
    // getUriForFile only accepts files under the paths configured for this authority. Any other
    // file throws instead of being shared.
    val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.files", file)
    val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when ctx is not an Activity.
    ctx.startActivity(Intent.createChooser(send, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
