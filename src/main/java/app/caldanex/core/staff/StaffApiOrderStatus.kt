/*
 * Reads whether an order is paid with a GET, opening an HttpsURLConnection directly instead of
 * going through postTo. applyAuth is applied first, guard sees the status code next, and any other
 * non-200 code throws. The connection is disconnected in finally, on success or failure.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.decodeFromString

internal suspend fun StaffApi.orderStatus(slug: String, orderId: String): Boolean {
    // The orderId is form-encoded as a query value.
    val conn = URL("${CaldaNex.BASE_URL}/api/staff/$slug/order-status?orderId=${URLEncoder.encode(orderId, "UTF-8")}").openConnection() as HttpsURLConnection
    applyAuth(conn)
    try {
        // Reading responseCode is what sends the request and waits for the reply.
        val code = conn.responseCode
        guard(code)
        // A non-200 status throws rather than returning false.
        if (code != 200) throw RuntimeException("Order status error $code")
        return json.decodeFromString<OrderStatusResp>(conn.inputStream.bufferedReader().use { it.readText() }).paid
    } finally { conn.disconnect() }
}
