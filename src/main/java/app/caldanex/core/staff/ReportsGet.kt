/*
 * Loads a report as JSON and decodes it into Report, using the same auth, guard and disconnect
 * sequence as the CSV export. The compare flag adds compare=1 only when true, and non-200 codes
 * throw with just the status code, without reading an error body.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

/** Load the report for [period]. */
internal suspend fun reportsGet(slug: String, period: String, tz: Int, compare: Boolean): Report =
    withContext(Dispatchers.IO) {
        val conn = (URL(
            "${CaldaNex.BASE_URL}/api/admin/$slug/reports?period=${URLEncoder.encode(period, "UTF-8")}&tz=$tz${if (compare) "&compare=1" else ""}",
        ).openConnection() as HttpsURLConnection)
        StaffApi.applyAuth(conn)
        try {
            val code = conn.responseCode
            StaffApi.guard(code)
            if (code != 200) throw RuntimeException("Reports error $code")
            val body = conn.inputStream.bufferedReader().use { r -> r.readText() }
            // The decoded Report is the block's last expression and so becomes the function's
            // result, before finally disconnects.
            StaffApi.json.decodeFromString(body)
        } finally {
            conn.disconnect()
        }
    }
