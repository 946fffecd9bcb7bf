/*
 * Posts a PIN for a venue on the IO dispatcher and, on a 200 reply, hands the Set-Cookie header to
 * adoptSession. Unlike the other calls here, it calls neither applyAuth nor guard.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive

// PIN login; on success the session cookie from the reply is adopted
suspend fun StaffApi.login(slug: String, pin: String) = withContext(Dispatchers.IO) {
    val conn = URL("${CaldaNex.BASE_URL}/api/staff/$slug/login").openConnection() as HttpsURLConnection
    try {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // JsonPrimitive quotes and escapes the PIN, so quotes or backslashes in it stay inside the
        // JSON string.
        conn.outputStream.use { it.write("""{"pin":${JsonPrimitive(pin)}}""".toByteArray()) }
        if (conn.responseCode != 200) throw RuntimeException("Invalid PIN or venue")
        adoptSession(conn.getHeaderField("Set-Cookie"))
    } finally {
        conn.disconnect()
    }
}
