/*
 * Sends a JSON body by POST to a full URL with StaffApi's auth applied and returns the raw
 * response text; a non-200 status that guard lets through raises a RuntimeException instead.
 */
package app.caldanex.core.staff

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal suspend fun postTo(url: String, jsonBody: String): String {
    val conn = (URL(url).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // The body must be written before responseCode is read, because reading the code sends the
        // request and the output stream can no longer be used.
        conn.outputStream.use { it.write(jsonBody.toByteArray(Charsets.UTF_8)) }
        val code = conn.responseCode
        StaffApi.guard(code)
        if (code != 200) {
            // Use the server's error message when the error body can be read, otherwise a generic one.
            val errMsg = runCatching {
                conn.errorStream?.let { BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use { r -> r.readText() } }
            }.getOrNull()
            throw RuntimeException(StaffApi.parseError(errMsg) ?: "Request error $code")
        }
        return BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { it.readText() }
    } finally {
        conn.disconnect()
    }
}
