/*
 * Loads a venue's station names on the IO dispatcher, with StaffApi auth and guard applied before
 * a 200 body is decoded as StationsResponse.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Custom station names for a venue: GET /api/staff/{slug}/stations.
 * Empty list when the response isn't 200.
 */
suspend fun StaffApi.stations(slug: String): List<String> = withContext(Dispatchers.IO) {
    val conn = (URL(
        "${CaldaNex.BASE_URL}/api/staff/$slug/stations"
    ).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        // Reading responseCode sends the request, so auth has to be on the connection before this
        // line.
        val code = conn.responseCode; StaffApi.guard(code)
        // A 404 that gets past guard yields an empty list here, not an error.
        if (code != 200) return@withContext emptyList()
        StaffApi.json.decodeFromString<StationsResponse>(
            conn.inputStream.bufferedReader().use { it.readText() }
        ).stations
    } finally { conn.disconnect() }
}
