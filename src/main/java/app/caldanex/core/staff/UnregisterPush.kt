package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Unregister a device push token under [session], the session cookie read when sign-out asked (sign-out
 * ends the session before this runs); true on HTTP 200, false on any failure.
 */
internal suspend fun StaffApi.unregisterPush(slug: String, token: String, session: String?): Boolean = withContext(Dispatchers.IO) {
    // Any exception, including a failed connection or write, becomes false instead of propagating.
    runCatching {
        val con = URL("${CaldaNex.BASE_URL}/api/staff/$slug/register-push").openConnection() as HttpsURLConnection
        session?.let { con.setRequestProperty("Cookie", it) }
        try {
            // doOutput must be set before the outputStream write, which sends the token as the
            // DELETE body.
            con.apply { requestMethod = "DELETE"; doOutput = true
                setRequestProperty("Content-Type", "application/json") }
            con.outputStream.use { it.write(
                buildJsonObject { put("token", token) }.toString().toByteArray(Charsets.UTF_8)) }
            // Only exactly 200 counts as success, so 204 or any other 2xx returns false.
            con.responseCode == 200
        } finally {
            con.disconnect()
        }
    }.getOrDefault(false)
}
