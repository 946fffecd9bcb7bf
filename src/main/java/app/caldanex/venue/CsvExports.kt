/*
 * Builds CSV exports of guest links, QR spots and order history, and hands each file to the
 * Android share sheet. All three exports funnel through shareCsv, which quotes cells, writes the
 * file to the cache directory and offers it through FileProvider.
 */
package app.caldanex.venue

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.caldanex.core.CaldaNex
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.StaffOrder
import java.io.File
import java.util.Locale

/** Every spot's guest link (label, kind, link) as a CSV to share. */
internal fun exportLinksCsv(ctx: Context, slug: String, qrTargets: List<AdminQrTarget>) =
    shareCsv(ctx, "$slug-tent-links.csv", listOf(listOf("label", "kind", "link")) +
        qrTargets.map { listOf(it.label, it.kind, guestLink(slug, it)) })

/** Every spot with its area and guest link as a CSV to share. */
internal fun exportQrCsv(ctx: Context, slug: String, locations: List<AdminLocation>, qrTargets: List<AdminQrTarget>) {
    // With duplicate location ids the last name wins.
    val areaName = locations.associate { it.id to it.name }
    // A spot whose locationId has no matching location gets an empty area cell, not a dropped row.
    shareCsv(ctx, "$slug-qr-codes.csv", listOf(listOf("area", "label", "kind", "link")) +
        qrTargets.map { listOf(areaName[it.locationId].orEmpty(), it.label, it.kind, guestLink(slug, it)) })
}

/** Orders (history export) as a CSV to share; amounts in dollars, items as "2× Name" joined by "; ". */
internal fun exportOrdersCsv(ctx: Context, orders: List<StaffOrder>) =
    shareCsv(ctx, "orders.csv", listOf(listOf("order", "created_at", "status", "payment", "total", "refunded", "spot", "guest", "items")) +
        orders.map { o ->
            listOf(o.orderRef, o.createdAt, o.status, o.paymentStatus, dollars(o.totalCents), dollars(o.refundedCents),
                o.spot?.label.orEmpty(), o.guestName.orEmpty(), o.items.joinToString("; ") { it.label() })
        })

private fun guestLink(slug: String, t: AdminQrTarget) = "${CaldaNex.BASE_URL}/v/$slug/${t.id}"

/**
 * Locale.ROOT keeps a dot as the separator whatever the device locale, so 1250 cents gives
 * "12.50".
 */
private fun dollars(cents: Int) = String.format(Locale.ROOT, "%.2f", cents / 100.0)

/** Writes [rows] to [name] in the cache dir and offers it through the share sheet (ACTION_SEND). */
private fun shareCsv(ctx: Context, name: String, rows: List<List<String>>) {
    // A second export with the same name overwrites the earlier file.
    val file = File(ctx.cacheDir, name)
    // Cells holding a comma, quote or line break are quoted, with quotes doubled.
    file.writeText(rows.joinToString("\n") { row ->
        row.joinToString(",") { c -> if (c.any { it in ",\"\n" }) "\"${c.replace("\"", "\"\"")}\"" else c }
    })
    // The authority must match a FileProvider declared in the manifest; otherwise getUriForFile
    // throws.
    val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.files", file)
    // The read grant lets the receiving app open the content URI without storage permission.
    val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets the chooser start even when ctx is not an Activity.
    ctx.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
