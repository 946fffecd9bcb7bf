/*
 * Lists a venue's support tickets on the IO dispatcher, decoding a 200 body as SupportResponse and
 * returning its tickets.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Support tickets for a venue: GET /api/support/{slug}.
 * Empty list when the response isn't 200.
 */
suspend fun supportList(slug: String): List<SupportTicket> = withContext(Dispatchers.IO) {
    // The slug goes into the path as-is, so an empty slug requests /api/support/ itself.
    val conn = (URL(
        "${CaldaNex.BASE_URL}/api/support/$slug"
    ).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    // The finally disconnect runs on every exit, including the early empty return and decode
    // failures.
    try {
        val code = conn.responseCode; StaffApi.guard(code)
        if (code != 200) return@withContext emptyList()
        StaffApi.json.decodeFromString<SupportResponse>(
            conn.inputStream.bufferedReader().use { it.readText() }
        ).tickets
    } finally { conn.disconnect() }
}
