/*
 * Uploads one item photo as a hand-built multipart POST, using the stored session cookie, and
 * returns the URL the server reports. It runs on the IO dispatcher. A 401 becomes
 * UnauthorizedException, and any other non-200 status becomes a RuntimeException. The connection
 * is always disconnected.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import app.caldanex.core.staff.StaffApi.applyAuth
import app.caldanex.core.staff.StaffApi.guard
import app.caldanex.core.staff.StaffApi.json
import app.caldanex.core.staff.StaffApi.parseError
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Upload an item photo as multipart form data through the admin route and return the URL
 * from the server's response.
 */
internal suspend fun uploadItemPhoto(
    slug: String, fileName: String, mime: String, bytes: ByteArray,
): String? = withContext(Dispatchers.IO) {
    // The same boundary string must frame the header and the footer and be declared in
    // Content-Type.
    val boundary = "----venuehub${System.currentTimeMillis()}"
    val con = URL("${CaldaNex.BASE_URL}/api/admin/$slug/item-photo").openConnection() as HttpsURLConnection
    applyAuth(con)
    try {
        con.apply { requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary") }
        // Quotes are stripped so the name cannot end the quoted parameter early: a"b.jpg is sent
        // as ab.jpg.
        val header = ("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; " +
            "filename=\"${fileName.replace("\"", "")}\"\r\nContent-Type: $mime\r\n\r\n").toByteArray(Charsets.UTF_8)
        val footer = "\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8)
        con.outputStream.use { it.write(header); it.write(bytes); it.write(footer) }
        val status = con.responseCode
        // Runs before the generic status check, so a 401 surfaces as UnauthorizedException instead
        // of an upload error.
        guard(status)
        // Non-200: surface the server's error message, falling back to the status code
        if (status != 200) {
            // A failed or missing error stream yields null, so the message falls back to the
            // status code.
            val errorText = runCatching { con.errorStream?.bufferedReader()?.use { it.readText() } }.getOrNull()
            throw RuntimeException(parseError(errorText) ?: "Upload error $status")
        }
        val text = con.inputStream.bufferedReader().use { it.readText() }
        json.decodeFromString(PhotoResult.serializer(), text).url
    } finally {
        con.disconnect()
    }
}
