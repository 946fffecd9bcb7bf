/*
 * Asks the staff session endpoint whether the current authorization is still valid and returns
 * validity, venue name and whether module ordering is enabled. Any non-200 status, I/O error or
 * JSON decoding failure gives (false, null, true).
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Session validity check. Returns (valid, venueName, moduleOrdering).
 * Network/parse errors resolve to valid=false.
 */
internal suspend fun StaffApi.sessionCheck(slug: String): Triple<Boolean, String?, Boolean> =
    withContext(Dispatchers.IO) {
        runCatching {
            val conn = (URL("${CaldaNex.BASE_URL}/api/staff/$slug/session")
                .openConnection() as HttpsURLConnection)
            StaffApi.applyAuth(conn)
            try {
                // return@runCatching leaves only the runCatching block, so the finally block still
                // disconnects.
                if (conn.responseCode != 200) return@runCatching Triple(false, null, true)
                val body = conn.inputStream.bufferedReader().use { r -> r.readText() }
                val resp = StaffApi.json.decodeFromString<SessionResponse>(body)
                // Ordering counts as enabled unless modules is present with ordering equal to
                // false; a missing modules block also gives true.
                Triple(resp.valid, resp.venueName, resp.modules?.ordering != false)
            } finally {
                conn.disconnect()
            }
        }.getOrDefault(Triple(false, null, true))
    }
