/*
 * Downloads a report export as raw text over HTTPS on the IO dispatcher, URL-encoding dataset and
 * period and appending tz as a plain integer. Status 200 returns the whole body; any other code
 * first goes through StaffApi.guard and then throws with the server's parsed message.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

/** Download the filtered CSV. */
internal suspend fun reportsExportCsv(
    slug: String,
    dataset: String,
    period: String,
    tz: Int,
): String = withContext(Dispatchers.IO) {
    val conn = (URL(
        "${CaldaNex.BASE_URL}/api/admin/$slug/reports/export" +
            "?dataset=${URLEncoder.encode(dataset, "UTF-8")}" +
            "&period=${URLEncoder.encode(period, "UTF-8")}&tz=$tz",
    ).openConnection() as HttpsURLConnection)
    StaffApi.applyAuth(conn)
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        if (code == 200) return@withContext conn.inputStream.bufferedReader().use { r -> r.readText() }
        // A missing or unreadable error stream yields null here, so the message falls back to
        // "Export error" plus the status code.
        val errBody = runCatching { conn.errorStream?.bufferedReader()?.use { r -> r.readText() } }.getOrNull()
        throw RuntimeException(StaffApi.parseError(errBody) ?: "Export error $code")
    } finally {
        conn.disconnect()
    }
}
