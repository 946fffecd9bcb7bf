// Stand-in for the venue service's backend: the in-memory state of the one venue it serves.
package stubs.backend

import app.caldanex.core.staff.AvailWindow
import java.time.Instant
import java.util.UUID

internal fun newId(): String = UUID.randomUUID().toString()

internal class MenuRec(val id: String, var name: String, var active: Boolean = true, var windows: List<AvailWindow>? = null)
internal class CategoryRec(val id: String, val menuId: String, var name: String, val sort: Int, var active: Boolean = true, var windows: List<AvailWindow>? = null)
internal class ItemRec(
    val id: String, var categoryId: String, var name: String, var description: String?, var priceCents: Int, var station: String,
    var available: Boolean, val sort: Int, var photoUrl: String?, var containsAlcohol: Boolean, var windows: List<AvailWindow>? = null,
)
internal class LocationRec(val id: String, var name: String, var menuId: String?, val sort: Int)
internal class SpotRec(val id: String, val label: String, val kind: String, val locationId: String?, val createdAt: Instant)
internal class PrinterRec(
    val id: String, val mac: String?, var name: String, var station: String?, var role: String?, var locationId: String?,
    var claimed: Boolean, var lastPollAt: Instant?, val jobs: MutableList<String> = mutableListOf(),
)
internal class DisplayRec(val id: String, val name: String, var shows: String, var online: Boolean, var lastSeen: Instant, var since: Instant)

internal class LineRec(
    val id: String, val itemId: String?, val name: String, val qty: Int, val unitCents: Int, val station: String,
    val note: String?, val modifiers: List<Pair<String, Int>>, val category: String, val alcohol: Boolean,
) {
    val lineCents get() = (unitCents + modifiers.sumOf { it.second }) * qty
}

internal class EventRec(val action: String, val actor: String?, val detail: String?, val amountCents: Int?, val at: Instant)
internal class PaymentRec(val amountCents: Int, val feeCents: Int, val status: String, val intent: String?, val at: Instant)

internal class OrderRec(
    val id: String, val ref: String, val spot: SpotRec?, val guestName: String?, val guestPhone: String?,
    val lines: List<LineRec>, val taxCents: Int, val tipCents: Int, val createdAt: Instant, val tabId: String?,
) {
    var status = "received"
    var paymentStatus = "unpaid"
    var payMethod: String? = null
    var refundedCents = 0
    var intentSecret: String? = null
    val phaseAt = mutableMapOf<String, Instant>()
    val events = mutableListOf<EventRec>()
    val payments = mutableListOf<PaymentRec>()
    val subtotalCents get() = lines.sumOf { it.lineCents }
    val totalCents get() = subtotalCents + taxCents + tipCents
    val containsAlcohol get() = lines.any { it.alcohol }
}

internal class AssistRec(val id: String, val spot: SpotRec?, val category: String, val note: String?, val createdAt: Instant) {
    var status = "open"
    val messages = mutableListOf<Triple<String, String, Instant>>()
}

internal class TabRec(val id: String, val spot: SpotRec?, val guestName: String?, val authorizedCents: Int, val createdAt: Instant) {
    var status = "open"
}

internal class IngredientRec(
    val id: String, var name: String, var purchaseUnit: String, var usageUnit: String, var unitsPerPurchase: Double,
    var parPurchase: Double, var costCents: Int?, var supplierId: String?, var onHand: Double, var archived: Boolean = false,
)
internal class SupplierRec(val id: String, val name: String, var email: String?)
internal class RecipeRec(val id: String, val itemId: String, val ingredientId: String, var qty: Double)
internal class TicketRec(val id: String, val subject: String, val body: String, val createdAt: Instant, var status: String = "open")

/** Everything the venue [slug] holds; a new one is the state right after sign-up. */
internal class Venue(val slug: String, var pin: String, var name: String) {
    var brandColor: String? = null
    var logoUrl: String? = null
    var tentMessage: String? = null
    /** The ordering module: off, staff sign in to help requests only. */
    var ordering = true
    /** The inventory module: off, the inventory answers disabled. */
    var inventory = true
    val tzOffsetMin = -300
    val taxBps = 825
    val menus = mutableListOf<MenuRec>()
    val categories = mutableListOf<CategoryRec>()
    val items = mutableListOf<ItemRec>()
    val locations = mutableListOf<LocationRec>()
    val spots = mutableListOf<SpotRec>()
    val printers = mutableListOf<PrinterRec>()
    val displays = mutableListOf<DisplayRec>()
    val orders = mutableListOf<OrderRec>()
    val assists = mutableListOf<AssistRec>()
    val tabs = mutableListOf<TabRec>()
    val ingredients = mutableListOf<IngredientRec>()
    val suppliers = mutableListOf<SupplierRec>()
    val recipes = mutableListOf<RecipeRec>()
    val tickets = mutableListOf<TicketRec>()
    val pushTokens = mutableMapOf<String, String>()   // token → device name
    val uploads = mutableMapOf<String, Pair<String, ByteArray>>()   // path → (mime, bytes)
    var resetRequests = 0
    // Billing: the subscription stays unpaid until a test's own Backend.setPaid.
    var plan: String? = null
    var billingStatus = "none"
    var hasCustomer = false
    var connectAccount: String? = null
    var chargesEnabled = false
    // Cash drawer: a session is opened by Backend.openDrawer.
    var drawerOpenedAt: Instant? = null
    var drawerFloatCents = 0
    var drawerId = ""

    fun spot(idOrLabel: String): SpotRec =
        spots.firstOrNull { it.id == idOrLabel } ?: spots.firstOrNull { it.label.equals(idOrLabel, true) }
            ?: throw Fail(404, "No such spot: $idOrLabel")

    fun item(id: String): ItemRec = items.firstOrNull { it.id == id } ?: throw Fail(404, "No such item")

    fun categoryName(item: ItemRec) = categories.firstOrNull { it.id == item.categoryId }?.name.orEmpty()

    fun order(id: String): OrderRec = orders.firstOrNull { it.id == id } ?: throw Fail(404, "No such order")

    fun printer(id: String): PrinterRec = printers.firstOrNull { it.id == id } ?: throw Fail(404, "No such printer")

    fun nextRef() = (1001 + orders.size).toString()
}
