/*
 * Uploads a logo file for a slug as a hand-built multipart/form-data POST with one part named
 * file, and returns the url from the decoded PhotoResult. Non-200 replies throw, carrying the
 * server's parsed error when one is available.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.decodeFromString

internal suspend fun StaffApi.logoUploadRequest(slug: String, filename: String, mime: String, bytes: ByteArray): String? {
    // The boundary is built from the current time on each call and shared by the Content-Type
    // header, head and tail.
    val boundary = "----caldanex${System.currentTimeMillis()}"
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/logo").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        // Double quotes are stripped from the filename so it cannot close the quoted filename
        // parameter early.
        val head = "--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"${filename.replace("\"", "")}\"\r\nContent-Type: $mime\r\n\r\n".toByteArray()
        val tail = "\r\n--$boundary--\r\n".toByteArray()
        conn.outputStream.use { os -> os.write(head); os.write(bytes); os.write(tail) }
        val code = conn.responseCode
        guard(code)
        if (code != 200) {
            // Failing to read the error body must not hide the status code
            val body = runCatching { conn.errorStream?.bufferedReader()?.use { it.readText() } }.getOrNull()
            throw RuntimeException(parseError(body) ?: "Upload error $code")
        }
        return json.decodeFromString<PhotoResult>(conn.inputStream.bufferedReader().use { it.readText() }).url
    } finally { conn.disconnect() }
}
