/*
 * Loads a venue's inventory with one authenticated GET on the IO dispatcher and decodes the body
 * as Inventory. A non-200 reply throws after guard sees the code, and the finally block
 * disconnects in every case.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StaffApi.inventory(slug: String): Inventory = withContext(Dispatchers.IO) {
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/inventory").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        guard(conn.responseCode)
        if (conn.responseCode != 200) throw RuntimeException("Inventory error ${conn.responseCode}")
        json.decodeFromString(Inventory.serializer(), conn.inputStream.bufferedReader().use { it.readText() })
    } finally {
        conn.disconnect()
    }
}
