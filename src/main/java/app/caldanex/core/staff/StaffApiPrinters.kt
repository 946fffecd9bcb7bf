/*
 * Every call posts a JSON body on the IO dispatcher and ignores the reply. printerAdd registers by
 * MAC and location. Claim and update share printerEdit, which sends the same four fields. Delete
 * and test send only the printerId.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Station (cloud) printers, each a POST under /api/admin/{slug}/printers.

suspend fun StaffApi.printerAdd(slug: String, mac: String, name: String, station: String, role: String, locationId: String) {
    val body = buildJsonObject {
        // All five values are strings, so an empty locationId is sent as "".
        put("mac", mac); put("name", name); put("station", station); put("role", role); put("locationId", locationId)
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/printers", body.toString()) }
}

/** Claims a printer that has polled in but belongs to no venue yet. */
suspend fun StaffApi.printerClaim(slug: String, printerId: String, name: String, station: String, role: String) {
    printerEdit(slug, "claim", printerId, name, station, role)
}

suspend fun StaffApi.printerUpdate(slug: String, printerId: String, name: String, station: String, role: String) {
    printerEdit(slug, "update", printerId, name, station, role)
}

/**
 * action becomes the last path segment, so claim and update differ only in URL, never in body.
 */
private suspend fun StaffApi.printerEdit(slug: String, action: String, printerId: String, name: String, station: String, role: String) {
    val body = buildJsonObject { put("printerId", printerId); put("name", name); put("station", station); put("role", role) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/printers/$action", body.toString()) }
}

suspend fun StaffApi.printerDelete(slug: String, printerId: String) {
    val body = buildJsonObject { put("printerId", printerId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/printers/delete", body.toString()) }
}

/** Queues a test chit on the printer. */
suspend fun StaffApi.printerTest(slug: String, printerId: String) {
    // The body matches printerDelete's; only the test path segment tells them apart.
    val body = buildJsonObject { put("printerId", printerId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/printers/test", body.toString()) }
}
