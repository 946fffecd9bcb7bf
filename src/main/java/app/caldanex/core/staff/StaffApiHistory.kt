/*
 * Fetches one page of a venue's order history over HTTPS on the IO dispatcher and returns that
 * page's orders with the cursor for the next page. The query string holds only the filters that
 * are non-null. To continue paging, pass the returned cursor back in as cursor.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import java.net.URLEncoder

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Order history: cursor-paginated, filterable by status, date range, payment method and text.
suspend fun StaffApi.history(
    slug: String,
    cursor: String?,
    status: String?,
    from: String?,
    to: String?,
    pay: String?,
    q: String?
): Pair<List<StaffOrder>, String?> = withContext(Dispatchers.IO) {
    val params = mutableListOf<String>()
    cursor?.let { params.add("cursor=${URLEncoder.encode(it, "UTF-8")}") }
    status?.let { params.add("status=${URLEncoder.encode(it, "UTF-8")}") }
    from?.let { params.add("from=${URLEncoder.encode(it, "UTF-8")}") }
    to?.let { params.add("to=${URLEncoder.encode(it, "UTF-8")}") }
    pay?.let { params.add("pay=${URLEncoder.encode(it, "UTF-8")}") }
    // A blank q is dropped, unlike the other filters, so a q of "  " sends no q parameter at all.
    q?.takeIf { it.isNotBlank() }?.let { params.add("q=${URLEncoder.encode(it, "UTF-8")}") }
    // With no filters the URL ends at /orders, with no trailing "?".
    val qs = if (params.isEmpty()) "" else "?" + params.joinToString("&")
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/orders$qs").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        guard(conn.responseCode)
        if (conn.responseCode != 200) throw RuntimeException("History error ${conn.responseCode}")
        val body = conn.inputStream.bufferedReader().use { it.readText() }
        val h = json.decodeFromString(StaffHistory.serializer(), body)
        h.orders to h.nextCursor
    } finally {
        conn.disconnect()
    }
}
