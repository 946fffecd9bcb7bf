/*
 * Asks the server whether a slug's billing connect account can take charges, doing a blocking
 * HTTPS GET on the IO dispatcher.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StaffApi.billingConnectStatus(slug: String): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/billing/connect").openConnection() as HttpsURLConnection
    StaffApi.applyAuth(conn)
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        if (code != 200) {
            // A failure while reading the error body falls back to the generic message
            val errRaw = runCatching { conn.errorStream?.bufferedReader()?.use { it.readText() } }.getOrNull()
            // A non-200 code throws with the server's parsed error text when parseError yields
            // some, otherwise with a message such as "Connect status error 404".
            throw RuntimeException(StaffApi.parseError(errRaw) ?: "Connect status error $code")
        }
        val raw = conn.inputStream.bufferedReader().use { it.readText() }
        val resp = StaffApi.json.decodeFromString(BillingConnect.serializer(), raw)
        // The first value is chargesEnabled and the second is accountId, which may be null.
        resp.chargesEnabled to resp.accountId
    } finally {
        conn.disconnect()
    }
}
