/*
 * Each function builds a flat JSON object from its arguments and posts it through postTo on the IO
 * dispatcher to its own inventory endpoint. No reply is read. stockAdd and stockSet share a shape
 * and differ only in path and key: qty for an amount added, onHand for the counted total.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Inventory changes, each a POST under /api/admin/{slug}/inventory/. Quantities are in usage units.

/** Adds [qty] to the ingredient's on-hand amount (a delivery). */
suspend fun StaffApi.stockAdd(slug: String, ingredientId: String, qty: Double) {
    // qty is put as a JSON number. For example, 2.5 means two and a half usage units, not purchase
    // units.
    val body = buildJsonObject { put("ingredientId", ingredientId); put("qty", qty) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/stock-add", body.toString()) }
}

/** Replaces the ingredient's on-hand amount (a count). */
suspend fun StaffApi.stockSet(slug: String, ingredientId: String, onHand: Double) {
    val body = buildJsonObject { put("ingredientId", ingredientId); put("onHand", onHand) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/stock-set", body.toString()) }
}

suspend fun StaffApi.ingredientArchive(slug: String, ingredientId: String) {
    val body = buildJsonObject { put("ingredientId", ingredientId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/ingredient-archive", body.toString()) }
}

/** Creates an ingredient when [id] is blank, else updates it; [supplier] is a supplier name ("" for none). */
suspend fun StaffApi.ingredientUpsert(
    slug: String, id: String, name: String, purchaseUnit: String, usageUnit: String,
    unitsPerPurchase: Double, par: Double, cost: Int?, supplier: String, onHand: Double,
) {
    // id is always sent, even when blank, because the blank value is what marks a create rather
    // than an update.
    val body = buildJsonObject {
        put("id", id); put("name", name); put("purchaseUnit", purchaseUnit); put("usageUnit", usageUnit)
        // A null cost is put as JSON null, so the cost key is always present. supplier is always a
        // string, "" when there is none.
        put("unitsPerPurchase", unitsPerPurchase); put("par", par); put("cost", cost); put("supplier", supplier)
        put("onHand", onHand)
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/ingredient", body.toString()) }
}

/** Creates the supplier, or updates the email of the one with that name. */
suspend fun StaffApi.supplierUpsert(slug: String, name: String, email: String) {
    // The supplier name is the match key, so two calls with the same name and different emails
    // leave one supplier with the second email.
    val body = buildJsonObject { put("name", name); put("email", email) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/supplier", body.toString()) }
}

/** Sets how much of an ingredient one menu item uses. */
suspend fun StaffApi.recipeSet(slug: String, itemId: String, ingredientId: String, qty: Double) {
    // Recipe rows are set by the itemId plus ingredientId pair, but recipeDelete addresses a row
    // by its own recipeId instead.
    val body = buildJsonObject { put("itemId", itemId); put("ingredientId", ingredientId); put("qty", qty) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/recipe", body.toString()) }
}

suspend fun StaffApi.recipeDelete(slug: String, recipeId: String) {
    val body = buildJsonObject { put("recipeId", recipeId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/inventory/recipe-delete", body.toString()) }
}
