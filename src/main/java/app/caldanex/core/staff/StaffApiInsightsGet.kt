/*
 * Requests a venue's insights over HTTPS on the IO dispatcher and decodes the reply as Insights.
 * The query always carries from, to and tz, and carries the comparison bounds only when they are
 * given.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import java.net.URLEncoder

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Insights for the from..to window; compareFrom/compareTo add an optional
// comparison window, tz is passed through as given.
suspend fun StaffApi.insightsGet(
    slug: String,
    from: String,
    to: String,
    compareFrom: String?,
    compareTo: String?,
    tz: Int
): Insights = withContext(Dispatchers.IO) {
    val params = mutableListOf<String>()
    params.add("from=${URLEncoder.encode(from, "UTF-8")}")
    params.add("to=${URLEncoder.encode(to, "UTF-8")}")
    compareFrom?.let { params.add("compareFrom=${URLEncoder.encode(it, "UTF-8")}") }
    compareTo?.let { params.add("compareTo=${URLEncoder.encode(it, "UTF-8")}") }
    // tz is an Int, so it goes in without URL encoding; for example, -60 gives tz=-60.
    params.add("tz=$tz")
    val qs = params.joinToString("&")
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/insights?$qs").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        // guard sees the status code first, and any code it lets through other than 200 ends in
        // the RuntimeException below.
        guard(conn.responseCode)
        if (conn.responseCode != 200) throw RuntimeException("Insights error ${conn.responseCode}")
        val body = conn.inputStream.bufferedReader().use { it.readText() }
        json.decodeFromString(Insights.serializer(), body)
    } finally {
        conn.disconnect()
    }
}
