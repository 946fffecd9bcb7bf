/*
 * Fetches a venue's terminal reader configuration on the IO dispatcher and decodes the 200 body
 * straight into TerminalConfig, with no wrapper type.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/** Terminal reader config for a venue: GET /api/staff/{slug}/terminal. */
suspend fun terminalReaders(slug: String): TerminalConfig = withContext(Dispatchers.IO) {
    val conn = (URL(
        "${CaldaNex.BASE_URL}/api/staff/$slug/terminal"
    ).openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        val code = conn.responseCode; StaffApi.guard(code)
        // Non-200 codes that get past guard throw with the code in the message, for example
        // "Terminal config error 500".
        if (code != 200) throw RuntimeException("Terminal config error $code")
        StaffApi.json.decodeFromString<TerminalConfig>(
            conn.inputStream.bufferedReader().use { it.readText() }
        )
    } finally { conn.disconnect() }
}
