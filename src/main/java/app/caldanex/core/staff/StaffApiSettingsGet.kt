/*
 * Fetches a venue's settings on the IO dispatcher: the connection gets StaffApi auth, the status
 * passes StaffApi.guard, and a 200 body is decoded as SettingsResponse to return its settings.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/** GET /api/admin/{slug}/settings */
suspend fun settingsGet(slug: String): VenueSettings = withContext(Dispatchers.IO) {
    val conn = (URL("${CaldaNex.BASE_URL}/api/admin/$slug/settings"
    ).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        val code = conn.responseCode; StaffApi.guard(code)
        // Any other code that gets past guard, 204 included, throws instead of returning default
        // settings.
        if (code != 200) throw RuntimeException("Settings error $code")
        StaffApi.json.decodeFromString<SettingsResponse>(
            conn.inputStream.bufferedReader().use { it.readText() }
        ).settings
    } finally { conn.disconnect() }
}
