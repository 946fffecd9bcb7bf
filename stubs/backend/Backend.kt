// Stand-in for the venue service's backend (the real server can't be had here): an in-memory
// server for one venue that answers every path StaffApi calls from its state and the request,
// plus the guest side the staff app reacts to (a guest orders, a guest asks for help).
// Tests: Backend.start(); Backend.reset() — then the app's own StaffApi calls reach it.
package stubs.backend

import app.caldanex.core.CaldaNex
import app.caldanex.core.staff.SupportTicket
import com.stripe.stripeterminal.sim.SimulatedAccount
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object Backend {
    private const val COOKIE = "cx_session"
    internal lateinit var venue: Venue
    private val sessions = mutableMapOf<String, String>()   // token → venue slug

    /** Starts the HTTPS server once per JVM and makes the JVM trust it; the venue starts fresh. */
    fun start() = synchronized(this) {
        if (!::venue.isInitialized) reset()
        Server.start { call -> synchronized(this) { route(call) } }
    }

    /** Back to the initial state: one venue (system properties backend.slug / backend.pin / backend.name), nothing in it, no sessions. */
    fun reset() = synchronized(this) {
        venue = Venue(
            System.getProperty("backend.slug") ?: CaldaNex.DEMO_VENUE_SLUG,
            System.getProperty("backend.pin") ?: "1234",
            System.getProperty("backend.name") ?: "Strikes Bowling",
        )
        sessions.clear()
        SimulatedAccount.reset()
    }

    val slug: String get() = synchronized(this) { venue.slug }
    val pin: String get() = synchronized(this) { venue.pin }
    val name: String get() = synchronized(this) { venue.name }

    /** One line a guest orders: a menu item by id or name, with its modifiers as (name, price in cents). */
    data class Line(val item: String, val qty: Int = 1, val note: String? = null, val modifiers: List<Pair<String, Int>> = emptyList())

    /** A guest at QR spot [spot] (id or label) places an order; returns its id. [paid]: paid online by card. */
    fun placeOrder(
        spot: String, lines: List<Line>, guestName: String? = null, guestPhone: String? = null,
        tipCents: Int = 0, paid: Boolean = false, tabId: String? = null,
    ): String = synchronized(this) {
        val v = venue
        val s = v.spot(spot)
        val recs = lines.map { l ->
            val item = v.items.firstOrNull { it.id == l.item } ?: v.items.firstOrNull { it.name.equals(l.item, true) }
                ?: throw IllegalArgumentException("No menu item ${l.item}")
            check(item.available) { "${item.name} is not available" }
            LineRec(newId(), item.id, item.name, l.qty, item.priceCents, item.station, l.note, l.modifiers, v.categoryName(item), item.containsAlcohol)
        }
        val order = createOrder(v, s, recs, guestName, guestPhone, tipCents, tabId)
        if (paid) pay(order, "card", null)
        order.id
    }

    /** A guest at [spot] asks for help in [category] (an AssistCat key), optionally with a message; returns the request's id. */
    fun askForHelp(spot: String, category: String, message: String? = null): String = synchronized(this) {
        val a = AssistRec(newId(), venue.spot(spot), category, message, now())
        if (message != null) a.messages += Triple("guest", message, a.createdAt)
        venue.assists += a
        a.id
    }

    /** Creates area [area] if needed and a QR spot [label] in it; returns the spot's id. */
    fun addSpot(label: String, kind: String = "table", area: String = "Main floor"): String = synchronized(this) {
        val loc = venue.locations.firstOrNull { it.name == area } ?: addLocation(venue, area, null)
        addSpot(venue, loc.id, label, kind).id
    }

    /** Seeds the starter "food" or "bar" menu, as the admin seed call does; returns the menu's id. */
    fun seedMenu(kind: String = "food"): String = synchronized(this) { seed(venue, kind).id }

    /** The subscription is paid (only tests say so): [plan] becomes active. */
    fun setPaid(plan: String = "starter") = synchronized(this) {
        venue.plan = plan; venue.billingStatus = "active"; venue.hasCustomer = true
    }

    /** The payout account finished onboarding: card charges are enabled. */
    fun finishPayoutOnboarding() = synchronized(this) {
        if (venue.connectAccount == null) venue.connectAccount = "acct_" + newId().take(16)
        venue.chargesEnabled = true
    }

    /** A CloudPRNT printer with [mac] polls the venue's print URL: new ones appear unclaimed. Returns its id. */
    fun printerPoll(mac: String): String = synchronized(this) {
        val p = venue.printers.firstOrNull { it.mac.equals(mac, true) }
            ?: PrinterRec(newId(), mac, "", null, null, null, claimed = false, lastPollAt = null).also { venue.printers += it }
        p.lastPollAt = now()
        p.id
    }

    /** What was sent to a station printer, oldest first (chits as text). */
    fun printJobs(printerId: String): List<String> = synchronized(this) { venue.printer(printerId).jobs.toList() }

    /** A display called [name] reports in (online) or stops reporting (offline); returns its id. */
    fun setDisplay(name: String, shows: String = "orders", online: Boolean = true): String = synchronized(this) {
        val d = venue.displays.firstOrNull { it.name == name }
            ?: DisplayRec(newId(), name, shows, online, now(), now()).also { venue.displays += it }
        d.shows = shows
        if (online) { if (!d.online) d.since = now(); d.lastSeen = now() }
        d.online = online
        d.id
    }

    /** A guest opens a tab at [spot] with a card hold of [authorizedCents]; orders placed with its id add rounds. */
    fun openTab(spot: String, guestName: String? = null, authorizedCents: Int = 5000): String = synchronized(this) {
        TabRec(newId(), venue.spot(spot), guestName, authorizedCents, now()).also { venue.tabs += it }.id
    }

    /** The venue files a support ticket with the service. */
    fun fileSupportTicket(subject: String, body: String): String = synchronized(this) {
        TicketRec(newId(), subject, body, now()).also { venue.tickets += it }.id
    }

    /** Staff open the cash drawer with [openingFloatCents]; cash sales count into it from then on. */
    fun openDrawer(openingFloatCents: Int) = synchronized(this) {
        venue.drawerOpenedAt = now(); venue.drawerFloatCents = openingFloatCents; venue.drawerId = newId()
    }

    /** Push tokens registered for the venue (token → device name). */
    fun pushTokens(): Map<String, String> = synchronized(this) { venue.pushTokens.toMap() }

    /** How many PIN reset requests arrived. */
    fun resetRequests(): Int = synchronized(this) { venue.resetRequests }

    internal fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)

    // ── shared by the guest helpers and the routes ──

    internal fun createOrder(v: Venue, spot: SpotRec?, lines: List<LineRec>, guestName: String?, guestPhone: String?, tipCents: Int, tabId: String?): OrderRec {
        if (lines.isEmpty()) throw Fail(400, "The order has no items")
        val subtotal = lines.sumOf { it.lineCents }
        val order = OrderRec(newId(), v.nextRef(), spot, guestName, guestPhone, lines, Math.round(subtotal * v.taxBps / 10000.0).toInt(), tipCents, now(), tabId)
        order.events += EventRec("created", guestName ?: "guest", null, order.totalCents, order.createdAt)
        v.orders += order
        // Sold items use up their recipes' ingredients.
        for (l in lines) v.recipes.filter { it.itemId == l.itemId }.forEach { r ->
            v.ingredients.firstOrNull { it.id == r.ingredientId }?.let { it.onHand -= r.qty * l.qty }
        }
        return order
    }

    internal fun pay(order: OrderRec, method: String, intentSecret: String?) {
        order.paymentStatus = "paid"
        order.payMethod = method
        val fee = if (method == "cash") 0 else Math.round(order.totalCents * 500 / 10000.0).toInt()
        val intentId = intentSecret?.let { SimulatedAccount.paymentIntent(it)?.id }
        order.payments += PaymentRec(order.totalCents, fee, "succeeded", intentId, now())
        order.events += EventRec("paid", method, null, order.totalCents, now())
    }

    internal fun addLocation(v: Venue, name: String, menuId: String?) =
        LocationRec(newId(), name, menuId, v.locations.size).also { v.locations += it }

    internal fun addSpot(v: Venue, locationId: String, label: String, kind: String): SpotRec {
        if (v.locations.none { it.id == locationId }) throw Fail(404, "No such location")
        if (label.isBlank()) throw Fail(400, "Label required")
        if (v.spots.any { it.label.equals(label, true) }) throw Fail(409, "A spot called $label already exists")
        return SpotRec(newId(), label, kind, locationId, now()).also { v.spots += it }
    }

    internal fun seed(v: Venue, kind: String): MenuRec {
        val starter = STARTERS[kind] ?: throw Fail(400, "Unknown starter menu: $kind")
        val menu = MenuRec(newId(), if (kind == "bar") "Bar" else "Food").also { v.menus += it }
        for ((cat, items) in starter) {
            val c = CategoryRec(newId(), menu.id, cat, v.categories.count { it.menuId == menu.id }).also { v.categories += it }
            items.forEachIndexed { i, (name, cents) ->
                v.items += ItemRec(newId(), c.id, name, null, cents, if (kind == "bar") "bar" else "kitchen", true, i, null, kind == "bar" && cat != "Soft drinks")
            }
        }
        return menu
    }

    private val STARTERS = mapOf(
        "food" to listOf(
            "Starters" to listOf("Loaded fries" to 899, "Chicken wings" to 1199, "Nachos" to 1049),
            "Mains" to listOf("Cheeseburger" to 1499, "Margherita pizza" to 1399, "Chicken tenders" to 1249),
        ),
        "bar" to listOf(
            "Beer" to listOf("Draft lager" to 650, "IPA" to 750),
            "Cocktails" to listOf("Margarita" to 1100, "Old fashioned" to 1250),
            "Soft drinks" to listOf("Cola" to 300, "Lemonade" to 350),
        ),
    )

    private fun route(c: Call): Reply {
        val v = venue
        if (c.slug != v.slug) throw Fail(404, "Venue not found")
        val path = c.rest.joinToString("/")
        if (c.area == "staff" && c.method == "POST" && path == "login") {
            val pin = c.str("pin")
            if (pin != v.pin) throw Fail(401, "Invalid PIN")
            val token = newId()
            sessions[token] = v.slug
            return ok(buildJsonObject { put("ok", true); put("venueName", v.name) },
                mapOf("Set-Cookie" to "$COOKIE=$token; Path=/; HttpOnly; Secure; SameSite=Lax"))
        }
        if (c.area == "staff" && c.method == "POST" && path == "reset-request") { v.resetRequests++; return okEmpty() }
        val token = c.cookie?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        if (token == null || sessions[token] != v.slug) throw Fail(401, "unauthorized")
        return when (c.area) {
            "staff" -> Staff.route(c, v, path)
            "admin" -> Admin.route(c, v, path) ?: Reports.route(c, v, path)
            "support" -> ok(obj("tickets", v.tickets.map { t -> SupportTicket(t.id, t.subject, t.body, t.status, t.createdAt.toString()) }))
            else -> throw Fail(404, "Not found")
        }
    }
}
