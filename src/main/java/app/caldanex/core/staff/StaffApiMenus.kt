/*
 * menuCreate and menuSeed decode MutateResult and return its id. The three SetAvailability
 * functions all go through availability, which builds the path from an area segment and names the
 * id key. patchCategory is a separate path: it sends a mode plus two windows as eight plain
 * numbers instead of AvailWindow objects. The remaining calls post a body and ignore the reply.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Menu editing: menus, categories and items, each a POST under /api/admin/{slug}/.

/** Creates a menu; returns its id, or null when the reply has none. */
suspend fun StaffApi.menuCreate(slug: String, name: String): String? = withContext(Dispatchers.IO) {
    val body = buildJsonObject { put("name", name) }
    // id is nullable in MutateResult, so a reply without it returns null rather than throwing.
    json.decodeFromString(MutateResult.serializer(), postTo("${CaldaNex.BASE_URL}/api/admin/$slug/menus", body.toString())).id
}

/** Seeds the starter food menu; returns the new menu's id. */
suspend fun StaffApi.menuSeedFood(slug: String): String? = menuSeed(slug, "food")

/** Seeds the starter bar menu; returns the new menu's id. */
suspend fun StaffApi.menuSeedBar(slug: String): String? = menuSeed(slug, "bar")

/**
 * kind is the only field sent; "food" or "bar" picks which starter menu is seeded.
 */
private suspend fun StaffApi.menuSeed(slug: String, kind: String): String? = withContext(Dispatchers.IO) {
    val body = buildJsonObject { put("kind", kind) }
    json.decodeFromString(MutateResult.serializer(), postTo("${CaldaNex.BASE_URL}/api/admin/$slug/menus/seed", body.toString())).id
}

suspend fun StaffApi.menuSetAvailability(slug: String, menuId: String, mode: String, windows: List<AvailWindow>) {
    // With area "menus" and idKey "menuId", this posts to .../menus/availability with {menuId,
    // mode, windows}.
    availability(slug, "menus", "menuId", menuId, mode, windows)
}

suspend fun StaffApi.categorySetAvailability(slug: String, categoryId: String, mode: String, windows: List<AvailWindow>) {
    availability(slug, "categories", "categoryId", categoryId, mode, windows)
}

suspend fun StaffApi.itemSetAvailability(slug: String, itemId: String, mode: String, windows: List<AvailWindow>) {
    availability(slug, "items", "itemId", itemId, mode, windows)
}

/** POST /api/admin/{slug}/{area}/availability with the id under [idKey], the mode and the windows. */
private suspend fun StaffApi.availability(slug: String, area: String, idKey: String, id: String, mode: String, windows: List<AvailWindow>) {
    val body = buildJsonObject {
        put(idKey, id)
        put("mode", mode)
        // windows is encoded with the API's json instance into a nested JSON array, not a string.
        // An empty list sends [].
        put("windows", json.encodeToJsonElement(ListSerializer(AvailWindow.serializer()), windows))
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/$area/availability", body.toString()) }
}

/** Sets a category's mode with two daily windows given as hour/minute pairs (h0:m0–h1:m1, h2:m2–h3:m3). */
suspend fun StaffApi.patchCategory(
    venueSlug: String, menuId: String?, categoryId: String, availabilityMode: String,
    h0: Int, m0: Int, h1: Int, m1: Int, h2: Int, m2: Int, h3: Int, m3: Int,
) {
    val body = buildJsonObject {
        // A null menuId is put as JSON null, so the menuId key is always present.
        put("menuId", menuId); put("categoryId", categoryId); put("availabilityMode", availabilityMode)
        // Lunch 11:30–14:00 and dinner 17:00–22:00 would be sent as h0=11, m0=30, h1=14, m1=0,
        // h2=17, m2=0, h3=22, m3=0.
        put("h0", h0); put("m0", m0); put("h1", h1); put("m1", m1)
        put("h2", h2); put("m2", m2); put("h3", h3); put("m3", m3)
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$venueSlug/categories/patch", body.toString()) }
}

suspend fun StaffApi.categoryCreate(slug: String, name: String, menuId: String?) {
    // A null menuId goes out as JSON null rather than being left out.
    val body = buildJsonObject { put("name", name); put("menuId", menuId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/categories", body.toString()) }
}

suspend fun StaffApi.categoryDelete(slug: String, categoryId: String) {
    val body = buildJsonObject { put("categoryId", categoryId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/categories/delete", body.toString()) }
}

/** Creates an item when [itemId] is null, else updates it; a null [photoUrl] keeps the photo, "" removes it. */
suspend fun StaffApi.itemUpsert(
    slug: String, itemId: String?, categoryId: String, name: String, description: String?,
    priceCents: Int, station: String, available: Boolean, photoUrl: String?, containsAlcohol: Boolean,
) {
    val body = buildJsonObject {
        // A null itemId is sent as JSON null, which is the create case. A null description is also
        // sent as null, not omitted.
        put("itemId", itemId); put("categoryId", categoryId); put("name", name); put("description", description)
        put("priceCents", priceCents); put("station", station); put("available", available)
        // photoUrl is put as-is, so null and "" stay distinct in the body: JSON null versus an
        // empty string.
        put("photoUrl", photoUrl); put("containsAlcohol", containsAlcohol)
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/items", body.toString()) }
}

suspend fun StaffApi.itemDelete(slug: String, itemId: String) {
    val body = buildJsonObject { put("itemId", itemId) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/items/delete", body.toString()) }
}
