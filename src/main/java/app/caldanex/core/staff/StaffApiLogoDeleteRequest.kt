/*
 * Deletes a slug's logo with an authenticated DELETE request; guard sees the status first, and any
 * other non-200 status becomes a RuntimeException.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal suspend fun StaffApi.logoDeleteRequest(slug: String) {
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/logo").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        conn.requestMethod = "DELETE"
        val code = conn.responseCode
        guard(code)
        if (code != 200) {
            // Failing to read the error body must not hide the status code
            val body = runCatching { conn.errorStream?.bufferedReader()?.use { it.readText() } }.getOrNull()
            // The message from parseError is used when it returns one; if it returns null, the
            // exception falls back to the bare status code.
            throw RuntimeException(parseError(body) ?: "Delete error $code")
        }
    } finally { conn.disconnect() }
}
