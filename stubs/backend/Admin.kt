// Stand-in for the venue service's backend: the admin routes (/api/admin/{slug}/…) — menus,
// locations and QR spots, station printers, branding, PIN, settings and billing, inventory.
package stubs.backend

import app.caldanex.core.CaldaNex
import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.AdminVenueInfo
import app.caldanex.core.staff.AvailWindow
import app.caldanex.core.staff.Availability
import app.caldanex.core.staff.Billing
import app.caldanex.core.staff.BillingConnect
import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.InvMenuItem
import app.caldanex.core.staff.InvRecipe
import app.caldanex.core.staff.InvReorderGroup
import app.caldanex.core.staff.InvReorderLine
import app.caldanex.core.staff.InvReports
import app.caldanex.core.staff.InvStockRow
import app.caldanex.core.staff.InvSummary
import app.caldanex.core.staff.InvSupplier
import app.caldanex.core.staff.InvSupplierRef
import app.caldanex.core.staff.Inventory
import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.MenuRef
import kotlin.math.ceil
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal object Admin {
    /** The answer for an admin path, or null when the path is one of the reports routes. */
    fun route(c: Call, v: Venue, path: String): Reply? = when ("${c.method} $path") {
        "GET overview" -> ok(enc(overview(v, c.q("menuId"))))
        "POST menus" -> created(MenuRec(newId(), c.need("name").trim().ifEmpty { throw Fail(400, "Name required") }).also { v.menus += it }.id)
        "POST menus/seed" -> created(Backend.seed(v, c.need("kind")).id)
        "POST menus/availability" -> availability(c, v.menus.firstOrNull { it.id == c.need("menuId") } ?: throw Fail(404, "No such menu")) { a, w -> active = a; windows = w }
        "POST categories" -> {
            val menuId = c.str("menuId") ?: v.menus.firstOrNull()?.id ?: throw Fail(400, "Create a menu first")
            if (v.menus.none { it.id == menuId }) throw Fail(404, "No such menu")
            created(CategoryRec(newId(), menuId, c.need("name").trim(), v.categories.count { it.menuId == menuId }).also { v.categories += it }.id)
        }
        "POST categories/delete" -> {
            val id = c.need("categoryId")
            if (!v.categories.removeIf { it.id == id }) throw Fail(404, "No such category")
            v.items.removeIf { it.categoryId == id }
            okEmpty()
        }
        "POST categories/availability" -> availability(c, category(c, v)) { a, w -> active = a; windows = w }
        "POST categories/patch" -> {
            val cat = category(c, v)
            fun t(h: String, m: String) = "%02d:%02d".format(c.int(h) ?: 0, c.int(m) ?: 0)
            val wins = listOf(AvailWindow(start = t("h0", "m0"), end = t("h1", "m1")), AvailWindow(start = t("h2", "m2"), end = t("h3", "m3")))
            mode(c.need("availabilityMode"), wins).let { (a, w) -> cat.active = a; cat.windows = w }
            okEmpty()
        }
        "POST items" -> { upsertItem(c, v); okEmpty() }
        "POST items/delete" -> { val id = c.need("itemId"); if (!v.items.removeIf { it.id == id }) throw Fail(404, "No such item"); v.recipes.removeIf { it.itemId == id }; okEmpty() }
        "POST items/availability" -> availability(c, v.item(c.need("itemId"))) { a, w -> available = a; windows = w }
        "POST item-photo" -> ok(buildJsonObject { put("url", upload(c, v, "photos")) })
        "POST locations" -> { Backend.addLocation(v, c.need("name").trim().ifEmpty { throw Fail(400, "Name required") }, c.str("menuId")?.ifEmpty { null }); okEmpty() }
        "POST locations/update" -> {
            val l = location(c, v)
            l.name = c.need("name").trim(); l.menuId = c.str("menuId")?.ifEmpty { null }
            okEmpty()
        }
        "POST locations/delete" -> {
            val l = location(c, v)
            v.locations.remove(l); v.spots.removeIf { it.locationId == l.id }
            okEmpty()
        }
        "POST qr" -> { Backend.addSpot(v, c.need("locationId"), c.need("label").trim(), c.need("kind")); okEmpty() }
        "POST qr/bulk" -> {
            val from = c.int("from") ?: throw Fail(400, "from required")
            val to = c.int("to") ?: throw Fail(400, "to required")
            if (to < from || to - from >= 200) throw Fail(400, "Give a range of 1 to 200 numbers")
            val prefix = c.str("prefix").orEmpty()
            var made = 0
            for (n in from..to) if (v.spots.none { it.label.equals("$prefix$n", true) }) { Backend.addSpot(v, c.need("locationId"), "$prefix$n", c.need("kind")); made++ }
            ok(buildJsonObject { put("created", made) })
        }
        "POST qr/delete" -> { val id = c.need("qrId"); if (!v.spots.removeIf { it.id == id }) throw Fail(404, "No such spot"); okEmpty() }
        "POST qr/print" -> {
            val p = v.printer(c.need("printerId"))
            if (!p.claimed) throw Fail(400, "Claim the printer first")
            val ids = c.body["ids"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val spots = ids.mapNotNull { id -> v.spots.firstOrNull { it.id == id } }
            spots.forEach { s -> p.jobs += "QR ${s.label}\n${CaldaNex.BASE_URL}/v/${v.slug}/${s.id}" }
            ok(buildJsonObject { put("printed", spots.size); put("skipped", ids.size - spots.size) })
        }
        "POST printers" -> {
            val mac = c.need("mac").trim().uppercase()
            if (!Regex("([0-9A-F]{2}[:-]){5}[0-9A-F]{2}").matches(mac)) throw Fail(400, "Not a MAC address: $mac")
            if (v.printers.any { it.mac.equals(mac, true) }) throw Fail(409, "That printer is already added")
            v.printers += PrinterRec(newId(), mac, c.need("name"), c.str("station"), c.str("role"), c.str("locationId")?.ifEmpty { null }, true, null)
            okEmpty()
        }
        "POST printers/claim", "POST printers/update" -> {
            val p = v.printer(c.need("printerId"))
            p.name = c.need("name"); p.station = c.str("station"); p.role = c.str("role"); p.claimed = true
            okEmpty()
        }
        "POST printers/delete" -> { val id = c.need("printerId"); if (!v.printers.removeIf { it.id == id }) throw Fail(404, "No such printer"); okEmpty() }
        "POST printers/test" -> {
            val p = v.printer(c.need("printerId"))
            if (!p.claimed) throw Fail(400, "Claim the printer first")
            p.jobs += "Test chit\n${v.name}\n${p.name} · ${p.station ?: "all stations"}"
            okEmpty()
        }
        "POST branding" -> {
            c.str("brandColor")?.let { color ->
                if (color.isNotEmpty() && !Regex("#[0-9A-Fa-f]{6}").matches(color)) throw Fail(400, "Colour must look like #RRGGBB")
                v.brandColor = color.ifEmpty { null }
            }
            c.str("tentMessage")?.let { v.tentMessage = it.ifEmpty { null } }
            okEmpty()
        }
        "POST logo" -> { v.logoUrl = upload(c, v, "logos"); ok(buildJsonObject { put("url", v.logoUrl) }) }
        "DELETE logo" -> { if (v.logoUrl == null) throw Fail(404, "No logo"); v.logoUrl = null; okEmpty() }
        "POST pin" -> {
            val pin = c.need("pin")
            if (!Regex("\\d{4,8}").matches(pin)) throw Fail(400, "PIN must be 4 to 8 digits")
            v.pin = pin
            okEmpty()
        }
        "GET settings" -> ok(buildJsonObject { put("settings", enc(settings(v))); put("billing", enc(billing(v))) })
        "GET billing/connect" -> ok(enc(BillingConnect(v.connectAccount, v.chargesEnabled)))
        "POST billing/connect" -> {
            if (v.connectAccount == null) v.connectAccount = "acct_" + newId().replace("-", "").take(16)
            url("/billing/connect/${v.connectAccount}")
        }
        "POST billing/subscribe" -> {
            val plan = c.need("plan")
            v.hasCustomer = true
            url("/billing/checkout/${newId()}?plan=$plan&pay=${c.bool("pay") ?: false}")
        }
        "POST billing/portal" -> { if (!v.hasCustomer) throw Fail(400, "No subscription yet"); url("/billing/portal/${v.slug}") }
        "GET inventory" -> ok(enc(inventory(v)))
        "POST inventory/stock-add" -> { ingredient(c, v).onHand += c.dbl("qty") ?: throw Fail(400, "qty required"); okEmpty() }
        "POST inventory/stock-set" -> { ingredient(c, v).onHand = c.dbl("onHand") ?: throw Fail(400, "onHand required"); okEmpty() }
        "POST inventory/ingredient-archive" -> { ingredient(c, v).archived = true; okEmpty() }
        "POST inventory/ingredient" -> { upsertIngredient(c, v); okEmpty() }
        "POST inventory/supplier" -> {
            val name = c.need("name").trim().ifEmpty { throw Fail(400, "Name required") }
            val email = c.str("email")?.trim()?.ifEmpty { null }
            v.suppliers.firstOrNull { it.name.equals(name, true) }?.let { it.email = email } ?: run { v.suppliers += SupplierRec(newId(), name, email) }
            okEmpty()
        }
        "POST inventory/recipe" -> {
            val item = v.item(c.need("itemId")).id
            val ing = ingredient(c, v).id
            val qty = c.dbl("qty") ?: throw Fail(400, "qty required")
            v.recipes.firstOrNull { it.itemId == item && it.ingredientId == ing }?.let { it.qty = qty } ?: run { v.recipes += RecipeRec(newId(), item, ing, qty) }
            okEmpty()
        }
        "POST inventory/recipe-delete" -> { val id = c.need("recipeId"); if (!v.recipes.removeIf { it.id == id }) throw Fail(404, "No such recipe line"); okEmpty() }
        else -> null
    }

    private fun created(id: String) = ok(buildJsonObject { put("id", id); put("ok", true) })
    private fun url(path: String) = ok(buildJsonObject { put("url", CaldaNex.BASE_URL + path) })
    private fun category(c: Call, v: Venue) = v.categories.firstOrNull { it.id == c.need("categoryId") } ?: throw Fail(404, "No such category")
    private fun location(c: Call, v: Venue) = v.locations.firstOrNull { it.id == c.need("locationId") } ?: throw Fail(404, "No such location")
    private fun ingredient(c: Call, v: Venue) = v.ingredients.firstOrNull { it.id == c.need("ingredientId") } ?: throw Fail(404, "No such ingredient")

    /** Mode "off"/"hidden" switches it off, "always" on with no windows, any other mode on within the windows. */
    private fun mode(mode: String, windows: List<AvailWindow>): Pair<Boolean, List<AvailWindow>?> = when (mode) {
        "off", "hidden", "unavailable" -> false to null
        "always", "on", "available" -> true to null
        else -> true to windows
    }

    private fun <T> availability(c: Call, target: T, set: T.(Boolean, List<AvailWindow>?) -> Unit): Reply {
        val windows = c.body["windows"]?.let { J.decodeFromJsonElement(ListSerializer(AvailWindow.serializer()), it) }.orEmpty()
        mode(c.need("mode"), windows).let { (a, w) -> target.set(a, w) }
        return okEmpty()
    }

    private fun upsertItem(c: Call, v: Venue) {
        val price = c.int("priceCents") ?: throw Fail(400, "priceCents required")
        if (price < 0) throw Fail(400, "Price can't be negative")
        val name = c.need("name").trim().ifEmpty { throw Fail(400, "Name required") }
        val categoryId = c.need("categoryId")
        if (v.categories.none { it.id == categoryId }) throw Fail(404, "No such category")
        val photo = c.str("photoUrl")
        val existing = c.str("itemId")?.let { v.item(it) }
        if (existing == null) {
            v.items += ItemRec(newId(), categoryId, name, c.str("description"), price, c.str("station") ?: "kitchen", c.bool("available") ?: true,
                v.items.count { it.categoryId == categoryId }, photo?.ifEmpty { null }, c.bool("containsAlcohol") ?: false)
        } else existing.apply {
            this.categoryId = categoryId; this.name = name; description = c.str("description"); priceCents = price
            station = c.str("station") ?: station; available = c.bool("available") ?: available
            containsAlcohol = c.bool("containsAlcohol") ?: containsAlcohol
            if (photo != null) photoUrl = photo.ifEmpty { null }
        }
    }

    private fun upload(c: Call, v: Venue, kind: String): String {
        val (mime, bytes) = c.filePart()
        if (!mime.startsWith("image/")) throw Fail(400, "Upload an image")
        if (bytes.isEmpty()) throw Fail(400, "The file is empty")
        val path = "/files/${v.slug}/$kind/${newId()}.${mime.substringAfter('/')}"
        v.uploads[path] = mime to bytes
        return CaldaNex.BASE_URL + path
    }

    private fun upsertIngredient(c: Call, v: Venue) {
        val name = c.need("name").trim().ifEmpty { throw Fail(400, "Name required") }
        val supplier = c.str("supplier")?.trim().orEmpty().let { s ->
            if (s.isEmpty()) null else (v.suppliers.firstOrNull { it.name.equals(s, true) } ?: SupplierRec(newId(), s, null).also { v.suppliers += it }).id
        }
        val ing = c.str("id")?.ifEmpty { null }?.let { id -> v.ingredients.firstOrNull { it.id == id } ?: throw Fail(404, "No such ingredient") }
            ?: IngredientRec(newId(), name, "", "", 1.0, 0.0, null, null, 0.0).also { v.ingredients += it }
        ing.name = name
        ing.purchaseUnit = c.str("purchaseUnit").orEmpty(); ing.usageUnit = c.str("usageUnit").orEmpty()
        ing.unitsPerPurchase = (c.dbl("unitsPerPurchase") ?: 1.0).also { if (it <= 0) throw Fail(400, "Units per purchase must be above 0") }
        ing.parPurchase = c.dbl("par") ?: 0.0; ing.costCents = c.int("cost"); ing.supplierId = supplier
        ing.onHand = c.dbl("onHand") ?: ing.onHand
    }

    fun overview(v: Venue, menuId: String?): MenuOverview {
        val selected = v.menus.firstOrNull { it.id == menuId } ?: v.menus.firstOrNull()
        fun avail(w: List<AvailWindow>?) = w?.let { Availability(it) }
        return MenuOverview(
            menus = v.menus.map { MenuRef(it.id, it.name, it.active, avail(it.windows)) },
            selectedMenuId = selected?.id, menuId = selected?.id,
            categories = v.categories.filter { it.menuId == selected?.id }.sortedBy { it.sort }.map { cat ->
                MenuCategory(cat.id, cat.name, cat.sort, v.items.filter { it.categoryId == cat.id }.sortedBy { it.sort }.map { i ->
                    MenuItem(i.id, i.categoryId, i.name, i.description, i.priceCents, i.station, i.available, i.sort, i.photoUrl, i.containsAlcohol, avail(i.windows))
                }, cat.active, avail(cat.windows))
            },
            locations = v.locations.map { AdminLocation(it.id, it.name, it.menuId, it.sort) },
            qrTargets = v.spots.map { AdminQrTarget(it.id, it.label, it.kind, it.locationId, it.createdAt.toString()) },
            printers = v.printers.map { p ->
                AdminPrinter(p.id, p.name, p.mac, p.station, Staff.online(p), p.claimed, p.role, p.locationId,
                    if (p.lastPollAt == null) null else "ok", p.lastPollAt?.toString())
            },
            venue = AdminVenueInfo(v.name, v.logoUrl, v.brandColor, v.tentMessage, tzOffsetMin = v.tzOffsetMin),
            displays = v.displays.map { it.view() },
        )
    }

    private fun billing(v: Venue) = Billing(
        v.plan, v.plan?.replaceFirstChar { it.uppercase() }, v.billingStatus, v.hasCustomer, 500,
        BillingConnect(v.connectAccount, v.chargesEnabled),
    )

    private fun inventory(v: Venue): Inventory {
        val live = v.ingredients.filter { !it.archived }
        val views = live.map { i ->
            InvIngredient(i.id, i.name, i.purchaseUnit, i.usageUnit, i.unitsPerPurchase, i.onHand, i.parPurchase, i.costCents, i.supplierId,
                v.suppliers.firstOrNull { it.id == i.supplierId }?.let { InvSupplierRef(it.name) })
        }
        val rows = views.map { i ->
            val short = i.parUsage - i.onHand
            InvStockRow(i.id, i.name, i.onHand, i.usageUnit, i.purchaseUnit, i.onHand / i.unitsPerPurchase, i.parUsage, i.status,
                if (i.parUsage > 0) i.onHand / i.parUsage * 100 else 0.0, if (short > 0) ceil(short / i.unitsPerPurchase).toInt() else 0)
        }
        val reorder = rows.filter { it.orderQtyPurchase > 0 }.groupBy { r -> live.first { it.id == r.id }.supplierId }.map { (sid, lines) ->
            val invLines = lines.map { r ->
                InvReorderLine(r.name, r.orderQtyPurchase, r.purchaseUnit, live.first { it.id == r.id }.costCents?.let { it * r.orderQtyPurchase })
            }
            InvReorderGroup(sid, v.suppliers.firstOrNull { it.id == sid }?.name ?: "No supplier", invLines,
                if (invLines.all { it.lineCostCents != null }) invLines.sumOf { it.lineCostCents!! } else null)
        }
        return Inventory(
            enabled = v.inventory, ingredients = views, items = v.items.map { InvMenuItem(it.id, it.name) },
            suppliers = v.suppliers.map { InvSupplier(it.id, it.name, it.email) },
            recipes = v.recipes.map { InvRecipe(it.id, it.itemId, it.ingredientId, it.qty) },
            reports = InvReports(rows, reorder),
            summary = InvSummary(rows.count { it.status != "ok" }, reorder.size, live.size),
        )
    }
}
