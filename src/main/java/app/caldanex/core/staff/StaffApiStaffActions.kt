/*
 * Each action is posted on the IO dispatcher. The two POS sales share saleBody: posCashSale adds
 * tenderedCents and decodes PosSale, while posCardSale leaves it out and decodes TerminalOrder.
 * connectionToken posts an empty object and keeps only the secret.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

// Staff actions, each a POST under /api/staff/{slug}/.

suspend fun StaffApi.assistReply(slug: String, assistId: String, body: String) {
    // The request object is named req because body is already the reply-text parameter.
    val req = buildJsonObject { put("assistId", assistId); put("body", body) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/staff/$slug/assist-reply", req.toString()) }
}

/** Moves an order to [status]: received, preparing, ready, served or cancelled. */
suspend fun StaffApi.setOrderStatus(slug: String, orderId: String, status: String) {
    // status goes out as given; the values listed in the KDoc aren't checked here.
    val body = buildJsonObject { put("orderId", orderId); put("status", status) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/staff/$slug/orders/status", body.toString()) }
}

/** Rings up [cart] (POS item id → quantity) paid in cash; the change is worked out from [tenderedCents]. */
suspend fun StaffApi.posCashSale(slug: String, cart: Map<String, Int>, spotId: String?, printerId: String?, tenderedCents: Int): PosSale =
    withContext(Dispatchers.IO) {
        json.decodeFromString(PosSale.serializer(), postTo("${CaldaNex.BASE_URL}/api/staff/$slug/pos/cash", saleBody(cart, spotId, printerId, tenderedCents).toString()))
    }

/** Rings up [cart] for the card reader: the order is made unpaid with a payment intent to collect. */
suspend fun StaffApi.posCardSale(slug: String, cart: Map<String, Int>, spotId: String?, printerId: String?): TerminalOrder =
    withContext(Dispatchers.IO) {
        json.decodeFromString(TerminalOrder.serializer(), postTo("${CaldaNex.BASE_URL}/api/staff/$slug/pos/card", saleBody(cart, spotId, printerId, null).toString()))
    }

private fun saleBody(cart: Map<String, Int>, spotId: String?, printerId: String?, tenderedCents: Int?) = buildJsonObject {
    // Each cart entry becomes {itemId, qty} in map iteration order; an empty cart sends "items":
    // [].
    putJsonArray("items") { cart.forEach { (id, qty) -> addJsonObject { put("itemId", id); put("qty", qty) } } }
    // Null spotId and printerId are sent as JSON null, so both keys are always present.
    put("spotId", spotId)
    put("printerId", printerId)
    // For card sales tenderedCents is left out entirely, not sent as null, so the cash and card
    // bodies differ in their keys.
    tenderedCents?.let { put("tenderedCents", it) }
}

/** Secret of a new card-reader connection token. */
suspend fun StaffApi.connectionToken(slug: String): String = withContext(Dispatchers.IO) {
    json.decodeFromString(ConnectionTokenResp.serializer(), postTo("${CaldaNex.BASE_URL}/api/staff/$slug/terminal/connection-token", "{}")).secret
}
