/*
 * Fetches a venue's staff tabs on the IO dispatcher, decoding a 200 body as TabsResponse and
 * returning its tabs list.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/** GET /api/staff/{slug}/tabs */
suspend fun tabsGet(slug: String): List<StaffTab> = withContext(Dispatchers.IO) {
    val conn = (URL("${CaldaNex.BASE_URL}/api/staff/$slug/tabs"
    ).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        val code = conn.responseCode; StaffApi.guard(code)
        // Unlike stations and supportList, a non-200 code here throws, so callers must catch an
        // exception rather than check for an empty list.
        if (code != 200) throw RuntimeException("Tabs error $code")
        StaffApi.json.decodeFromString<TabsResponse>(
            conn.inputStream.bufferedReader().use { it.readText() }
        ).tabs
    } finally { conn.disconnect() }
}
