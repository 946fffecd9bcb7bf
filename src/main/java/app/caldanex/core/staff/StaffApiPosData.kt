/*
 * Fetches point-of-sale data for a slug from the staff API and decodes the JSON reply into a
 * PosData, disconnecting afterwards even when a step throws.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal suspend fun fetchPosData(slug: String): PosData {
    val conn = (URL("${CaldaNex.BASE_URL}/api/staff/$slug/pos").openConnection() as HttpsURLConnection).also {
        StaffApi.applyAuth(it)
    }
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        // Any status other than 200 that guard lets through becomes a RuntimeException carrying
        // the code.
        if (code != 200) throw RuntimeException("POS error $code")
        val text = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { it.readText() }
        return StaffApi.json.decodeFromString<PosData>(text)
    } finally {
        conn.disconnect()
    }
}
