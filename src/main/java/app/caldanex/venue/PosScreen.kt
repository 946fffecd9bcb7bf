package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.DrawerState
import app.caldanex.core.staff.PosData
import app.caldanex.core.staff.PosItem
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.drawerGet
import app.caldanex.core.staff.fetchPosData
import app.caldanex.core.staff.posCashSale
import app.caldanex.core.staff.shortTime
import app.caldanex.core.staff.usd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tab 1: sells at the counter. Items from the POS data go into the cart; the sale is rung up in
 * cash (tendered amount → change) or on the connected card reader; "Drawer" shows the cash drawer.
 */
@Composable
internal fun PosScreen(state: VenueState) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val data = remember { mutableStateOf<PosData?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val cart = remember { mutableStateMapOf<String, Int>() }
    val spotId = remember { mutableStateOf("") }
    val printerId = remember { mutableStateOf("") }
    val charging = remember { mutableStateOf(false) }
    val settling = remember { mutableStateOf(false) }
    val cashOpen = remember { mutableStateOf(false) }
    val sale = remember { mutableStateOf<SaleResult?>(null) }
    val drawerOpen = remember { mutableStateOf(false) }
    LaunchedEffect(state.venueSlug) {
        // Brings the reader's connection state in, so a card sale knows whether one is connected.
        TerminalService.ensureInitialized(context, state.venueSlug)
        runCatching { withContext(Dispatchers.IO) { fetchPosData(state.venueSlug) } }
            .onSuccess { d ->
                data.value = d
                spotId.value = d.defaultSpotId.orEmpty()
                printerId.value = d.defaultPrinterId.orEmpty()
                error.value = null
            }
            .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
    }
    // The last sale's payment status (or reader error) goes with its cart and when a new sale starts.
    val clearStatus = { TerminalService.clearPaymentStatus(); TerminalService.lastError = null }
    LaunchedEffect(cart.isEmpty()) { if (cart.isEmpty()) clearStatus() }
    val pos = data.value
    val prices = pos?.categories?.flatMap { it.items }?.associateBy { it.id }.orEmpty()
    val subtotal = cart.entries.sumOf { (id, qty) -> (prices[id]?.priceCents ?: 0) * qty }
    // Tax in basis points of the subtotal, rounded half up to the cent.
    val tax = ((subtotal.toLong() * (pos?.taxBps ?: 0) + 5_000) / 10_000).toInt()
    val total = subtotal + tax

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Point of sale", color = TextC, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = { drawerOpen.value = true }) { ScreensDrawerButtonContent(this) }
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
            error.value?.let { e -> item { Text(e, color = Bad, fontSize = 13.sp) } }
            if (pos == null) {
                if (error.value == null) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
            } else if (!pos.enabled) {
                item { Text("Point of sale is off for this venue.", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
            } else {
                pos.categories.forEach { cat ->
                    item(key = "cat-" + cat.id) {
                        Text(cat.name, color = Amber, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
                    }
                    items(cat.items, key = { it.id }) { item -> PosItemRow(item, cart) }
                }
            }
        }
        if (pos != null && pos.enabled) {
            CartPanel(pos, cart, prices, subtotal, tax, total, spotId, printerId,
                charging.value || settling.value || TerminalService.paymentInFlight,
                onCash = { clearStatus(); cashOpen.value = true },
                onCard = PosCardChargeAction(TerminalService, scope, charging, cart, settling, state, spotId, printerId, context))
        }
    }
    sale.value?.let { s ->
        AlertDialog(
            onDismissRequest = { sale.value = null },
            title = { Text("Sale ${s.ref}") },
            text = {
                Column {
                    Text("Paid ${usd(s.totalCents)} by ${s.method}")
                    Text("Change ${usd(s.changeCents)}", fontWeight = FontWeight.Bold)
                }
            },
            confirmButton = { TextButton(onClick = { sale.value = null }, content = `ComposableSingletons$ScreensKt`.doneButton.unchecked()) },
        )
    }
    if (cashOpen.value) CashDialog(state, cart, spotId.value, printerId.value, total, sale, cashOpen)
    if (drawerOpen.value) DrawerDialog(state, drawerOpen)
}

/** One sellable item with its price and −/+ for its quantity in the cart. */
@Composable
private fun PosItemRow(item: PosItem, cart: SnapshotStateMap<String, Int>) {
    val qty = cart[item.id] ?: 0
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(item.name, color = TextC)
            Text(usd(item.priceCents), color = DimC, fontSize = 12.sp)
        }
        if (qty > 0) {
            IconButton(onClick = { cart.less(item.id) }) { ScreensLessIcon() }
            Text("$qty", color = TextC, fontWeight = FontWeight.Bold)
        }
        IconButton(onClick = { cart[item.id] = qty + 1 }) { ScreensAddIcon() }
    }
}

/** One fewer of [id]; the last one leaves the cart. */
private fun SnapshotStateMap<String, Int>.less(id: String) {
    val q = (this[id] ?: 0) - 1
    if (q > 0) this[id] = q else remove(id)
}

/** The cart: its lines, spot and printer choice, subtotal/tax/total and the two ways to pay. */
@Composable
private fun CartPanel(
    pos: PosData, cart: SnapshotStateMap<String, Int>, prices: Map<String, PosItem>, subtotal: Int, tax: Int, total: Int,
    spotId: MutableState<String>, printerId: MutableState<String>, busy: Boolean, onCash: () -> Unit, onCard: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).padding(12.dp)) {
        cart.entries.sortedBy { prices[it.key]?.name }.forEach { (id, qty) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$qty× ${prices[id]?.name.orEmpty()}", color = TextC, fontSize = 13.sp, modifier = Modifier.weight(1f))
                IconButton(onClick = { cart.less(id) }) { ScreensCartLineLessIcon() }
                IconButton(onClick = { cart[id] = qty + 1 }) { ScreensCartLineAddIcon() }
                Text(usd((prices[id]?.priceCents ?: 0) * qty), color = TextC, fontSize = 13.sp)
            }
        }
        if (pos.spots.isNotEmpty()) Choice("Spot", pos.spots.map { it.id to it.label }, spotId)
        if (pos.printers.isNotEmpty()) Choice("Printer", pos.printers.map { it.id to it.name }, printerId)
        TotalLine("Subtotal", subtotal)
        TotalLine("Tax", tax)
        TotalLine("Total", total, bold = true)
        TerminalService.paymentStatus?.let { Text(it, color = Amber, fontSize = 13.sp) }
        if (TerminalService.paymentInFlight) {
            TextButton(onClick = { TerminalService.cancelPayment() }, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked())
        }
        TerminalService.lastError?.let { Text(it, color = Bad, fontSize = 13.sp) }
        Spacer(Modifier.height(6.dp))
        val canSell = cart.isNotEmpty() && !busy
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { cart.clear() }, enabled = cart.isNotEmpty(), content = `ComposableSingletons$ScreensKt`.clearCartButton.unchecked())
            Button(onClick = onCash, enabled = canSell, modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
                content = `ComposableSingletons$ScreensKt`.cashButton.unchecked())
            Button(onClick = onCard, enabled = canSell, modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
                content = `ComposableSingletons$ScreensKt`.chargeButton.unchecked())
        }
    }
}

/** Chips choosing one of [options] (id → label) or none ("") for [selected]. */
@Composable
private fun Choice(title: String, options: List<Pair<String, String>>, selected: MutableState<String>) {
    LazyRow(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        item { Text(title, color = DimC, fontSize = 13.sp) }
        item { FilterChip(selected.value.isEmpty(), { selected.value = "" }, label = { Text("None") }) }
        items(options) { (id, label) -> FilterChip(selected.value == id, { selected.value = id }, label = { Text(label) }) }
    }
}

@Composable
private fun TotalLine(label: String, cents: Int, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(Modifier.fillMaxWidth()) {
        Text(label, color = TextC, fontWeight = weight, modifier = Modifier.weight(1f))
        Text(usd(cents), color = TextC, fontWeight = weight)
    }
}

/**
 * Cash sale: the tendered amount must cover [total] (checked before anything is sent); the sale's
 * result (ref, total, change) replaces the dialog and the cart is cleared.
 */
@Composable
private fun CashDialog(
    state: VenueState, cart: SnapshotStateMap<String, Int>, spotId: String, printerId: String, total: Int,
    sale: MutableState<SaleResult?>, open: MutableState<Boolean>,
) {
    val scope = rememberCoroutineScope()
    val tendered = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val selling = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!selling.value) open.value = false },
        title = `ComposableSingletons$ScreensKt`.cashSaleTitle.unchecked(),
        text = {
            Column {
                Text("Total ${usd(total)}", fontWeight = FontWeight.Bold)
                OutlinedTextField(
                    value = tendered.value,
                    onValueChange = { tendered.value = it; error.value = null },
                    label = `ComposableSingletons$ScreensKt`.amountLabel.unchecked(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            }
        },
        confirmButton = {
            TextButton(
                enabled = !selling.value,
                onClick = {
                    val cents = runCatching { dollarsToCents(tendered.value) }.getOrElse { e -> error.value = e.message; return@TextButton }
                    if (cents < total) {
                        error.value = "Tendered ${usd(cents)} is less than the total ${usd(total)}"
                        return@TextButton
                    }
                    selling.value = true
                    scope.launch {
                        runCatching {
                            StaffApi.posCashSale(state.venueSlug, cart.toMap(), spotId.ifEmpty { null }, printerId.ifEmpty { null }, cents)
                        }.onSuccess { s ->
                            if (s.ok) {
                                sale.value = SaleResult(s.orderId, s.orderRef, "cash", s.totals.totalCents, s.changeCents)
                                cart.clear()
                                open.value = false
                            } else error.value = "The sale did not go through"
                        }.onFailure { e ->
                            if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message ?: "Cash sale failed"
                        }
                        selling.value = false
                    }
                },
                content = `ComposableSingletons$ScreensKt`.confirmSaleButton.unchecked(),
            )
        },
        dismissButton = { TextButton(onClick = { open.value = false }, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/** The cash drawer from [drawerGet]: off, closed, or the open session with its expected cash. */
@Composable
private fun DrawerDialog(state: VenueState, open: MutableState<Boolean>) {
    val drawer = remember { mutableStateOf<DrawerState?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        runCatching { drawerGet(state.venueSlug) }
            .onSuccess { drawer.value = it }
            .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message }
    }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("Cash drawer") },
        text = {
            Column {
                error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
                val d = drawer.value
                when {
                    d == null -> {}
                    !d.enabled -> Text("The cash drawer is off for this venue.")
                    d.session == null -> Text("Drawer closed.")
                    else -> {
                        Text("Open since ${shortTime(d.session.openedAt)} · float ${usd(d.session.openingFloatCents)}")
                        d.report?.let { r ->
                            Text("Cash sales ${usd(r.cashSalesCents)} · paid in ${usd(r.paidInCents)} · paid out ${usd(r.paidOutCents)}")
                            Text("Expected in drawer ${usd(r.expectedCents)}", fontWeight = FontWeight.Bold)
                            r.countedCents?.let { Text("Counted ${usd(it)}") }
                            r.overShortCents?.let { Text(if (it < 0) "Short ${usd(-it)}" else "Over ${usd(it)}") }
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { open.value = false }, content = `ComposableSingletons$ScreensKt`.closeButton.unchecked()) },
    )
}
