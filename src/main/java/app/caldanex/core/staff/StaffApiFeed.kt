/*
 * Builds a staff feed URL for a slug from optional filters, then does an authenticated GET and
 * decodes the 200 body into StaffFeed.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun feed(slug: String, active: Boolean, station: String?): StaffFeed = withContext(Dispatchers.IO) {
    val params = mutableListOf<String>()
    if (active) params += "active=1"
    // A null station and an empty station both leave out the station filter.
    if (!station.isNullOrEmpty()) {
        // Form encoding keeps characters like spaces and ampersands from breaking the query, so
        // "hot line" becomes "hot+line".
        val enc = URLEncoder.encode(station, "UTF-8")
        params += "station=$enc"
    }
    // With active true and station "grill" this gives "?active=1&station=grill", and with no
    // filters the URL simply ends in /feed.
    val q = params.joinToString("&").let { if (params.isEmpty()) "" else "?$it" }
    val conn = URL("${CaldaNex.BASE_URL}/api/staff/$slug/feed$q").openConnection() as HttpsURLConnection
    StaffApi.applyAuth(conn)
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        if (code != 200) throw RuntimeException("Feed error $code")
        val raw = conn.inputStream.bufferedReader().use { it.readText() }
        StaffApi.json.decodeFromString(StaffFeed.serializer(), raw)
    } finally {
        conn.disconnect()
    }
}
