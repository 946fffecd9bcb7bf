// Stand-in for the venue service's backend: the staff routes (/api/staff/{slug}/…) — board feed,
// order status, point of sale, card reader, drawer, tabs, help replies, push registration.
package stubs.backend

import app.caldanex.core.staff.Alerts
import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.AssistMessage
import app.caldanex.core.staff.DrawerReport
import app.caldanex.core.staff.DrawerSession
import app.caldanex.core.staff.DrawerState
import app.caldanex.core.staff.PosCategory
import app.caldanex.core.staff.PosData
import app.caldanex.core.staff.PosItem
import app.caldanex.core.staff.PosPrinter
import app.caldanex.core.staff.PosSale
import app.caldanex.core.staff.PosSpot
import app.caldanex.core.staff.StaffDisplay
import app.caldanex.core.staff.StaffFeed
import app.caldanex.core.staff.StaffItem
import app.caldanex.core.staff.StaffLineModifier
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.StaffPhaseAt
import app.caldanex.core.staff.StaffSpot
import app.caldanex.core.staff.StaffTab
import app.caldanex.core.staff.TerminalConfig
import app.caldanex.core.staff.TerminalOrder
import app.caldanex.core.staff.TerminalTotals
import app.caldanex.core.staff.VenueModules
import app.caldanex.core.staff.VenueSettings
import com.stripe.stripeterminal.sim.SimulatedAccount
import java.time.Duration
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal val STATUSES = listOf("received", "preparing", "ready", "served", "cancelled")

internal fun OrderRec.view(lines: List<LineRec> = this.lines) = StaffOrder(
    id = id, orderRef = ref, status = status, paymentStatus = paymentStatus, totalCents = totalCents,
    refundedCents = refundedCents, createdAt = createdAt.toString(), spot = spot?.let { StaffSpot(it.label) },
    items = lines.map { l -> StaffItem(l.name, l.qty, l.station, l.note, l.modifiers.map { StaffLineModifier(it.first, it.second) }) },
    guestName = guestName,
    phaseAt = StaffPhaseAt(phaseAt["preparing"]?.toString(), phaseAt["ready"]?.toString(), phaseAt["served"]?.toString()),
    containsAlcohol = containsAlcohol, qrTargetId = spot?.id,
)

internal fun AssistRec.view() = Assist(
    id, category, note, status, createdAt.toString(), spot?.let { StaffSpot(it.label) },
    messages.map { (sender, body, at) -> AssistMessage(sender, body, at.toString()) },
)

internal fun DisplayRec.view(): StaffDisplay {
    val now = Backend.now()
    fun ago(from: java.time.Instant) = Duration.between(from, now).let { d -> if (d.toHours() > 0) "${d.toHours()}h ${d.toMinutesPart()}m" else "${d.toMinutes()}m" }
    return StaffDisplay(
        id = id, name = name, shows = shows, state = if (online) "online" else "offline", lastSeen = lastSeen.toString(),
        upFor = if (online) ago(since) else null, offline = !online, downFor = if (online) null else ago(lastSeen),
    )
}

internal fun settings(v: Venue) = VenueSettings(name = v.name, taxBps = v.taxBps)

internal object Staff {
    fun route(c: Call, v: Venue, path: String): Reply = when ("${c.method} $path") {
        "GET session" -> ok(buildJsonObject {
            put("valid", true); put("venueName", v.name); put("modules", enc(VenueModules(ordering = v.ordering, inventory = v.inventory)))
        })
        "GET feed" -> feed(c, v)
        "GET stations" -> ok(obj("stations", stations(v)))
        "GET order-status" -> {
            val o = v.order(c.q("orderId") ?: throw Fail(400, "orderId required"))
            // A card order is paid once its payment intent has succeeded in the payment account.
            val intent = o.intentSecret?.let { SimulatedAccount.paymentIntent(it) }
            if (o.paymentStatus == "unpaid" && intent?.status == SimulatedAccount.Status.SUCCEEDED) Backend.pay(o, "card", o.intentSecret)
            ok(buildJsonObject { put("paid", o.paymentStatus == "paid"); put("paymentStatus", o.paymentStatus) })
        }
        "POST orders/status" -> {
            val o = v.order(c.need("orderId"))
            val status = c.need("status")
            if (status !in STATUSES) throw Fail(400, "Unknown status: $status")
            if (o.status == "served" || o.status == "cancelled") throw Fail(409, "Order ${o.ref} is already ${o.status}")
            o.status = status
            if (status != "received" && status != "cancelled") o.phaseAt[status] = Backend.now()
            o.events += EventRec(status, "staff", null, null, Backend.now())
            okEmpty()
        }
        "GET pos" -> ok(enc(pos(v)))
        "POST pos/cash" -> {
            val o = sale(c, v)
            val tendered = c.int("tenderedCents") ?: o.totalCents
            if (tendered < o.totalCents) { v.orders.remove(o); throw Fail(400, "Cash given is less than the total") }
            Backend.pay(o, "cash", null)
            ok(enc(PosSale(true, o.id, o.ref, TerminalTotals(o.subtotalCents, o.taxCents, o.totalCents), tendered - o.totalCents)))
        }
        "POST pos/card" -> {
            val o = sale(c, v)
            o.payMethod = "card_present"
            o.intentSecret = SimulatedAccount.createPaymentIntent(o.totalCents.toLong(), "usd", mapOf("orderId" to o.id))
            val intent = SimulatedAccount.paymentIntent(o.intentSecret!!)!!
            ok(enc(TerminalOrder(true, o.id, o.ref, TerminalTotals(o.subtotalCents, o.taxCents, o.totalCents), intent.id, intent.clientSecret)))
        }
        "GET drawer" -> ok(enc(drawer(v)))
        "GET tabs" -> ok(obj("tabs", v.tabs.map { t ->
            val on = v.orders.filter { it.tabId == t.id && it.status != "cancelled" }
            StaffTab(t.id, t.status, t.guestName, t.spot?.label, t.authorizedCents, on.sumOf { it.subtotalCents },
                on.sumOf { it.taxCents }, on.sumOf { it.tipCents }, on.sumOf { it.totalCents }, on.size, t.createdAt.toString())
        }))
        "GET terminal" -> ok(enc(TerminalConfig(enabled = true, configured = true, locationId = "sim_loc_${v.slug}")))
        "POST terminal/connection-token" -> ok(buildJsonObject { put("secret", SimulatedAccount.issueConnectionToken()) })
        "POST assist-reply" -> {
            val a = v.assists.firstOrNull { it.id == c.need("assistId") } ?: throw Fail(404, "No such request")
            val body = c.need("body").trim()
            if (body.isEmpty()) throw Fail(400, "Reply is empty")
            a.messages += Triple("staff", body, Backend.now())
            a.status = "acknowledged"
            okEmpty()
        }
        "POST register-push" -> { v.pushTokens[c.need("token")] = c.str("deviceName").orEmpty(); okEmpty() }
        "DELETE register-push" -> { v.pushTokens.remove(c.need("token")); okEmpty() }
        else -> throw Fail(404, "Not found")
    }

    private fun feed(c: Call, v: Venue): Reply {
        val station = c.q("station")
        val orders = v.orders.asReversed()
            .filter { c.q("active") == null || (it.status != "served" && it.status != "cancelled") }
            .mapNotNull { o -> if (station == null) o.view() else o.lines.filter { it.station == station }.takeIf { it.isNotEmpty() }?.let { o.view(it) } }
        val s = settings(v)
        return ok(enc(StaffFeed(
            orders = orders, venueName = v.name,
            assistance = v.assists.filter { it.status != "resolved" }.asReversed().map { it.view() },
            alerts = Alerts(s.alertSoundEnabled, s.alertVolume, s.alertRemindAfterMin, s.alertOrders, s.alertAssistance),
            serviceType = s.serviceType, pickupLocation = s.pickupLocation, panels = v.displays.map { it.view() },
        )))
    }

    /** The venue's stations: those its items are made at and its printers serve. */
    fun stations(v: Venue) = (v.items.map { it.station } + v.printers.mapNotNull { it.station }).filter { it.isNotBlank() }.distinct().sorted()

    private fun pos(v: Venue) = PosData(
        enabled = v.ordering, taxBps = v.taxBps,
        categories = v.categories.filter { it.active && v.menus.firstOrNull { m -> m.id == it.menuId }?.active == true }.map { cat ->
            PosCategory(cat.id, cat.name, v.items.filter { it.categoryId == cat.id && it.available }.sortedBy { it.sort }
                .map { PosItem(it.id, it.name, it.priceCents, it.station) })
        }.filter { it.items.isNotEmpty() },
        spots = v.spots.map { s -> PosSpot(s.id, s.label, v.locations.firstOrNull { it.id == s.locationId }?.name.orEmpty()) },
        defaultSpotId = v.spots.firstOrNull { it.kind == "counter" }?.id,
        printers = v.printers.filter { it.claimed }.map { PosPrinter(it.id, it.name, it.station.orEmpty(), online(it)) },
        defaultPrinterId = v.printers.firstOrNull { it.claimed && it.role == "receipt" }?.id,
    )

    /** The order a point-of-sale request rings up (items as [{itemId, qty}]); its chit goes to the chosen printer. */
    private fun sale(c: Call, v: Venue): OrderRec {
        val lines = (c.body["items"]?.jsonArray ?: throw Fail(400, "items required")).map { e ->
            val item = v.item(e.jsonObject["itemId"]!!.jsonPrimitive.content)
            val qty = e.jsonObject["qty"]!!.jsonPrimitive.content.toInt()
            if (qty <= 0) throw Fail(400, "Quantity must be positive")
            LineRec(newId(), item.id, item.name, qty, item.priceCents, item.station, null, emptyList(), v.categoryName(item), item.containsAlcohol)
        }
        val o = Backend.createOrder(v, c.str("spotId")?.let { v.spot(it) }, lines, null, null, 0, null)
        c.str("printerId")?.let { id -> v.printer(id).jobs += chit(o) }
        return o
    }

    fun chit(o: OrderRec) = buildString {
        appendLine("Order ${o.ref}${o.spot?.let { " · ${it.label}" } ?: ""}")
        o.lines.forEach { l -> appendLine("${l.qty}x ${l.name}" + l.modifiers.joinToString("") { " +${it.first}" }); l.note?.let { appendLine("  $it") } }
        append("Total ${"%.2f".format(o.totalCents / 100.0)}")
    }

    /** A CloudPRNT printer counts as online while it polled within the last two minutes. */
    fun online(p: PrinterRec) = p.lastPollAt?.let { Duration.between(it, Backend.now()).seconds < 120 } == true

    private fun drawer(v: Venue): DrawerState {
        val opened = v.drawerOpenedAt ?: return DrawerState(enabled = true)
        val cash = v.orders.filter { it.payMethod == "cash" && !it.createdAt.isBefore(opened) }.sumOf { it.totalCents }
        return DrawerState(true, DrawerSession(v.drawerId, v.drawerFloatCents, opened.toString()),
            DrawerReport(v.drawerFloatCents, cash, 0, 0, v.drawerFloatCents + cash))
    }
}
