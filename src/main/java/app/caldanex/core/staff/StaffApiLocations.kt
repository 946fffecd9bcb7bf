/*
 * Each function posts a small JSON body on the IO dispatcher. Most ignore the reply. qrBulkCreate
 * decodes BulkResult, and qrPrint decodes QrPrintResult, and both return numbers taken from the
 * reply. Locations are referenced by locationId, and QR spots by qrId.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

// Locations (areas) and their QR spots, each a POST under /api/admin/{slug}/.

suspend fun StaffApi.locationCreate(slug: String, name: String, menuId: String) {
    val body = buildJsonObject { put("name", name); put("menuId", menuId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/locations", body.toString()) }
}

/** An empty [menuId] leaves the location without a menu. */
suspend fun StaffApi.locationUpdate(slug: String, locationId: String, name: String, menuId: String) {
    // menuId is always put as a string, so "" is what gets sent when there is no menu, never JSON
    // null.
    val body = buildJsonObject { put("locationId", locationId); put("name", name); put("menuId", menuId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/locations/update", body.toString()) }
}

suspend fun StaffApi.locationDelete(slug: String, locationId: String) {
    val body = buildJsonObject { put("locationId", locationId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/locations/delete", body.toString()) }
}

/**
 * label and kind are passed through unchanged; no check on kind happens here.
 */
suspend fun StaffApi.qrCreate(slug: String, locationId: String, label: String, kind: String) {
    val body = buildJsonObject { put("locationId", locationId); put("label", label); put("kind", kind) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/qr", body.toString()) }
}

/** Creates spots "[prefix][from]" … "[prefix][to]"; returns how many were created. */
suspend fun StaffApi.qrBulkCreate(slug: String, locationId: String, from: Int, to: Int, prefix: String, kind: String): Int =
    withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            // from and to go out as given. With prefix "T", from 1 and to 3, the spots are "T1",
            // "T2" and "T3".
            put("locationId", locationId); put("from", from); put("to", to); put("prefix", prefix); put("kind", kind)
        }
        // The count returned is the reply's created field, not to - from + 1, so it can be lower
        // when some spots weren't made.
        json.decodeFromString(BulkResult.serializer(), postTo("${CaldaNex.BASE_URL}/api/admin/$slug/qr/bulk", body.toString())).created
    }

suspend fun StaffApi.qrDelete(slug: String, qrId: String) {
    val body = buildJsonObject { put("qrId", qrId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/qr/delete", body.toString()) }
}

/** Prints the QR labels of [ids] on a station printer; returns (printed, skipped). */
suspend fun StaffApi.qrPrint(slug: String, ids: List<String>, printerId: String): Pair<Int, Int> =
    withContext(Dispatchers.IO) {
        // ids becomes a JSON array of strings in list order, and an empty list sends [].
        val body = buildJsonObject { putJsonArray("ids") { ids.forEach { add(it) } }; put("printerId", printerId) }
        val r = json.decodeFromString(QrPrintResult.serializer(), postTo("${CaldaNex.BASE_URL}/api/admin/$slug/qr/print", body.toString()))
        // The pair is printed first, skipped second, both read from QrPrintResult.
        r.printed to r.skipped
    }
