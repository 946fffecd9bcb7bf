/*
 * Fetches a menu overview from the admin API for a slug, optionally for one menu, and decodes the
 * JSON reply into a MenuOverview; the connection is disconnected whether decoding succeeds or
 * throws.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

internal suspend fun fetchMenuOverview(menuId: String?, slug: String): MenuOverview {
    // A null menuId adds no query; otherwise the id is form-encoded, so "a b" becomes
    // "?menuId=a+b".
    val query = menuId?.let { "?menuId=${URLEncoder.encode(it, "UTF-8")}" } ?: ""
    val conn = (URL("${CaldaNex.BASE_URL}/api/admin/$slug/overview$query").openConnection() as HttpsURLConnection).also {
        StaffApi.applyAuth(it)
    }
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        if (code != 200) throw RuntimeException("Menu error $code")
        val text = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { it.readText() }
        return StaffApi.json.decodeFromString<MenuOverview>(text)
    } finally {
        conn.disconnect()
    }
}
