/*
 * Fetches one order for a slug and decodes the JSON reply into OrderDetail; after guard, any
 * non-200 status throws with the code alone.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.decodeFromString

internal suspend fun StaffApi.orderDetailRequest(slug: String, orderId: String): OrderDetail {
    // URL-encoding the id keeps a slash in it from creating an extra path segment.
    val conn = URL("${CaldaNex.BASE_URL}/api/admin/$slug/orders/${URLEncoder.encode(orderId, "UTF-8")}").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        val code = conn.responseCode
        guard(code)
        if (code != 200) throw RuntimeException("Order detail error $code")
        return json.decodeFromString<OrderDetail>(conn.inputStream.bufferedReader().use { it.readText() })
    } finally { conn.disconnect() }
}
