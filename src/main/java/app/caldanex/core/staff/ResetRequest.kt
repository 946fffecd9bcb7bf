/*
 * Posts an empty JSON object to the staff reset-request endpoint on the IO dispatcher, with no
 * authorization applied.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Best-effort reset request for [slug]; any failure is ignored. */
internal suspend fun StaffApi.resetRequest(slug: String) = withContext(Dispatchers.IO) {
    // Connection, write and status failures are all swallowed here, so callers always get Unit.
    runCatching {
        val conn = (URL("${CaldaNex.BASE_URL}/api/staff/$slug/reset-request")
            .openConnection() as HttpsURLConnection)
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write("{}".toByteArray()) }
            // Reading responseCode makes the request complete before the connection is
            // disconnected.
            conn.responseCode // status irrelevant
        } finally {
            conn.disconnect()
        }
    }
    Unit
}
