/*
 * Fetches a slug's admin settings and keeps only their billing part.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun billingGet(slug: String): Billing? = withContext(Dispatchers.IO) {
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/settings").openConnection() as HttpsURLConnection
    StaffApi.applyAuth(conn)
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        // Any code other than 200, even 204, throws with just the code, and the error body is
        // never read here.
        if (code != 200) throw RuntimeException("Billing error $code")
        val raw = conn.inputStream.bufferedReader().use { it.readText() }
        // The full settings response is decoded, and its billing field, which may be null, is
        // returned.
        StaffApi.json.decodeFromString(BillingResponse.serializer(), raw).billing
    } finally {
        conn.disconnect()
    }
}
