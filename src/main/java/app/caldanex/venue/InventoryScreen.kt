/*
 * Lets staff see and change the venue's inventory from one screen. An effect keyed on the reloads
 * counter loads the whole snapshot. Every change, whether through the change helper or the stock
 * dialog, bumps that counter afterwards, so the screen always redraws from a fresh server copy
 * instead of editing its own. Each dialog is driven by a nullable holder (stockTarget, editing,
 * supplierEdit): setting it opens the dialog and clearing it closes it. A second effect watches
 * stockPending and stockSaving so a stock save ends by closing its dialog and reloading.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.InvSupplier
import app.caldanex.core.staff.Inventory
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.inventory
import app.caldanex.core.usd
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * More → Inventory: ingredients with on-hand, par and status and the summary counts; stock added
 * or counted (`StockAmountAction`), ingredients and suppliers added or edited, ingredients archived,
 * recipe lines set and deleted, and what to reorder per supplier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InventoryScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // null until the first load succeeds; a later failure keeps the last snapshot on screen.
    val inventory = remember { mutableStateOf<Inventory?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Used only as an effect key; each increment reloads the inventory.
    val reloads = remember { mutableStateOf(0) }
    val stockTarget = remember { mutableStateOf<InvIngredient?>(null) }
    // "add" or "set", chosen by the card button that opened the dialog.
    val stockMode = remember { mutableStateOf("add") }
    val stockQty = remember { mutableStateOf("") }
    // StockAmountAction clears this dialog holder too; the stock dialog asks no price.
    val stockPrice = remember { mutableStateOf("") }
    // The unit the amount is in; reset to the ingredient's usage unit each time the dialog opens.
    val stockUnit = remember { mutableStateOf("") }
    val stockError = remember { mutableStateOf<String?>(null) }
    val stockSaving = remember { mutableStateOf(false) }
    // True from a tap on Save until the effect below has handled the end of that save.
    val stockPending = remember { mutableStateOf(false) }
    // A blank InvIngredient (empty id) opens the dialog in add mode.
    val editing = remember { mutableStateOf<InvIngredient?>(null) }
    val supplierEdit = remember { mutableStateOf<InvSupplier?>(null) }
    // Recipe picker state: the selected item id, the selected ingredient id and the typed
    // quantity. They are remembered here, so they survive reloads.
    val recipeItem = remember { mutableStateOf("") }
    val recipeIng = remember { mutableStateOf("") }
    val recipeQty = remember { mutableStateOf("") }
    // A new increment cancels a load that is still running and starts another; on failure the old
    // snapshot stays.
    LaunchedEffect(reloads.value) {
        // The spinner shows above the old list instead of replacing it.
        loading.value = true
        runCatching { StaffApi.inventory(state.venueSlug) }
            .onSuccess { inventory.value = it; error.value = null }
            .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
        loading.value = false
    }
    // A stock change that ended without an error closes its dialog; either way the list reloads.
    LaunchedEffect(stockPending.value, stockSaving.value) {
        if (stockPending.value && !stockSaving.value) {
            // Cleared first, so the same save is handled only once.
            stockPending.value = false
            // With an error the dialog stays open to show it.
            if (stockError.value == null) stockTarget.value = null
            reloads.value += 1
        }
    }
    // Runs an inventory change, then reloads; a failure shows its message.
    val change: (suspend () -> Unit) -> Unit = { block ->
        scope.launch {
            // The block's own later statements, such as closing a dialog, run only when the save
            // before them did not throw. A failure shows a toast and nothing reloads.
            runCatching { block() }
                .onSuccess { reloads.value += 1 }
                .onFailure { if (it is UnauthorizedException) state.loggedIn = false else toast(context, it.message ?: "Save failed") }
        }
    }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Inventory", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (loading.value) CircularProgressIndicator(color = Amber)
            error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            // Nothing below shows until a snapshot exists; the error above still does.
            val inv = inventory.value ?: return@Column
            // A disabled venue shows only this note, without the lists or editors.
            if (!inv.enabled) {
                Text("Inventory is turned off for this venue.", color = DimC)
                return@Column
            }
            val s = inv.summary
            Text("${s.totalIngredients} ingredients · ${s.belowPar} below par · ${s.reorderSuppliers} to reorder from", color = TextC)
            Spacer(Modifier.height(8.dp))
            if (inv.ingredients.isEmpty()) Text("No ingredients yet", color = DimC)
            // The stock dialog opens with an empty amount, no error and the usage unit. The target
            // is set last, and setting it is what opens the dialog. Archive runs at once, with no
            // confirmation.
            inv.ingredients.forEach { ing ->
                IngredientCard(ing, onStock = { mode ->
                    stockMode.value = mode; stockUnit.value = ing.usageUnit; stockQty.value = ""; stockError.value = null
                    stockTarget.value = ing
                }, onEdit = { editing.value = ing }, onArchive = { change { archiveIngredient(state, ing) } })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A blank ingredient or supplier opens its dialog in add mode.
                OutlinedButton(onClick = { editing.value = InvIngredient() }, content = `ComposableSingletons$ScreensKt`.addIngredientButton.unchecked())
                OutlinedButton(onClick = { supplierEdit.value = InvSupplier() }, content = `ComposableSingletons$ScreensKt`.addSupplierButton.unchecked())
            }
            Heading("Suppliers")
            // Tapping a supplier opens it in the supplier dialog for editing.
            inv.suppliers.forEach { sup ->
                Text(
                    sup.name + (sup.email?.let { " · $it" } ?: ""), color = TextC,
                    modifier = Modifier.fillMaxWidth().clickable { supplierEdit.value = sup }.padding(vertical = 6.dp),
                )
            }
            Heading("Recipes")
            inv.items.forEach { item ->
                val lines = inv.recipes.filter { it.itemId == item.id }
                // Items with no recipe lines get no heading.
                if (lines.isEmpty()) return@forEach
                // Cost of one item: each ingredient's quantity (usage units) at its cost per usage unit.
                val cost = lines.sumOf { r ->
                    inv.ingredients.firstOrNull { it.id == r.ingredientId }?.let { i -> (i.costCents ?: 0) / i.unitsPerPurchase * r.qty } ?: 0.0
                }
                // A missing ingredient or cost counts as 0. Example: 2400 cents per purchase unit,
                // 24 units per purchase and a recipe quantity of 1.5 give 2400 / 24 × 1.5 = 150.0
                // cents. toInt drops fractions, so 333.3 shows as 333.
                Text("${item.name} · cost ${usd(cost.toInt())}", color = TextC, fontWeight = FontWeight.Bold)
                lines.forEach { r ->
                    val ing = inv.ingredients.firstOrNull { it.id == r.ingredientId }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // An ingredient missing from the list shows as "?" with no unit.
                        Text("${num(r.qty)} ${ing?.usageUnit.orEmpty()} ${ing?.name ?: "?"}", color = DimC, modifier = Modifier.weight(1f))
                        // Deletes the line at once, with no confirmation.
                        TextButton(onClick = { change { deleteRecipe(state, r.id) } }, content = `ComposableSingletons$ScreensKt`.deleteRecipeButton.unchecked())
                    }
                }
            }
            Text("Item", color = DimC, fontSize = 13.sp)
            // The chips store ids, not names, and a choice stays selected across reloads.
            Choices(inv.items.map { it.id to it.name }, recipeItem)
            Text("Ingredient", color = DimC, fontSize = 13.sp)
            Choices(inv.ingredients.map { it.id to it.name }, recipeIng)
            EditorTextField("Quantity per item", recipeQty.value, { recipeQty.value = it }, true)
            OutlinedButton(
                enabled = recipeItem.value.isNotEmpty() && recipeIng.value.isNotEmpty() && recipeQty.value.toDoubleOrNull() != null,
                onClick = { change { setRecipeIngredient(state, recipeItem.value, recipeIng.value, recipeQty.value.toDouble()); recipeQty.value = "" } },
                content = `ComposableSingletons$ScreensKt`.saveRecipeButton.unchecked(),
            )
            // The heading appears only when something needs reordering.
            if (inv.reports.reorder.isNotEmpty()) Heading("To reorder")
            // A group without a total shows just the supplier name.
            inv.reports.reorder.forEach { g ->
                Text(g.supplierName + (g.totalCents?.let { " · ${usd(it)}" } ?: ""), color = TextC, fontWeight = FontWeight.Bold)
                g.lines.forEach { l -> Text("${l.orderQtyPurchase} ${l.purchaseUnit} ${l.name}", color = DimC) }
            }
        }
    }
    // Shown while stockTarget is set. Save clears the error, marks the save pending and calls
    // StockAmountAction with the parsed amount; the effect above then closes the dialog when the
    // save ends without an error.
    stockTarget.value?.let { ing ->
        AlertDialog(
            onDismissRequest = { stockTarget.value = null },
            title = (if (stockMode.value == "add") `ComposableSingletons$ScreensKt`.addStockTitle else `ComposableSingletons$ScreensKt`.setStockTitle).unchecked(),
            text = {
                Column {
                    // The current on-hand amount is always shown in usage units.
                    Text("${ing.name}: ${num(ing.onHand)} ${ing.usageUnit} on hand", color = DimC)
                    EditorTextField("Amount", stockQty.value, { stockQty.value = it }, true)
                    // The unit choice appears only when the ingredient has a purchase unit;
                    // otherwise the amount stays in usage units.
                    if (ing.purchaseUnit.isNotEmpty()) Choices(listOf(ing.usageUnit to ing.usageUnit, ing.purchaseUnit to ing.purchaseUnit), stockUnit)
                    stockError.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !stockSaving.value && stockQty.value.toDoubleOrNull() != null,
                    onClick = {
                        stockError.value = null; stockPending.value = true
                        StockAmountAction(stockMode.value, state, ing, stockQty, scope, stockPrice, stockUnit, stockError, stockSaving, context)(stockQty.value.toDouble())
                    },
                    content = `ComposableSingletons$ScreensKt`.saveButton.unchecked(),
                )
            },
            dismissButton = { TextButton(onClick = { stockTarget.value = null }, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
        )
    }
    // The dialog closes only after the upsert returns without throwing, because closing comes
    // after block() inside change. A failure leaves the dialog open for another try.
    editing.value?.let { ing -> IngredientDialog(ing, state, { editing.value = null }) { block -> change { block(); editing.value = null } } }
    supplierEdit.value?.let { sup ->
        val name = remember(sup) { mutableStateOf(sup.name) }
        val email = remember(sup) { mutableStateOf(sup.email.orEmpty()) }
        AlertDialog(
            onDismissRequest = { supplierEdit.value = null },
            title = { Text(if (sup.id.isEmpty()) "Add supplier" else "Edit supplier") },
            text = {
                Column {
                    // A supplier is keyed by its name, so an edit keeps it and changes the email.
                    if (sup.id.isEmpty()) EditorTextField("Supplier name", name.value, { name.value = it }, true)
                    else Text(sup.name, color = TextC, fontWeight = FontWeight.Bold)
                    // The email may be left empty; Save checks only the name.
                    EditorTextField("Email", email.value, { email.value = it }, true)
                }
            },
            confirmButton = {
                TextButton(
                    enabled = name.value.isNotBlank(),
                    onClick = { change { upsertSupplier(state, name.value, email.value); supplierEdit.value = null } },
                    content = `ComposableSingletons$ScreensKt`.saveButton.unchecked(),
                )
            },
            dismissButton = { TextButton(onClick = { supplierEdit.value = null }, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
        )
    }
}

/** One ingredient: name and status (ok / low / out), on hand against par, supplier and cost, and its actions. */
@Composable
private fun IngredientCard(ing: InvIngredient, onStock: (String) -> Unit, onEdit: () -> Unit, onArchive: () -> Unit) {
    // Padding sits on both sides of the background, so the outer 4 dp stays outside the rounded
    // box and the inner 12 dp inside it.
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp).background(Surface, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Row {
            Text(ing.name, color = TextC, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // "out" shows in the Bad color, "low" in Amber, and any other status dimmed.
            Text(ing.status, color = when (ing.status) { "out" -> Bad; "low" -> Amber; else -> DimC }, fontWeight = FontWeight.Bold)
        }
        Text("On hand ${num(ing.onHand)} ${ing.usageUnit} · par ${num(ing.parUsage)} ${ing.usageUnit}", color = DimC, fontSize = 13.sp)
        // Cost is quoted per purchase unit, falling back to the word "unit" when none is set;
        // without a cost this text is empty and adds nothing.
        val cost = ing.costCents?.let { " · ${usd(it)} per ${ing.purchaseUnit.ifEmpty { "unit" }}" }.orEmpty()
        // The supplier line is left out only when there is neither a supplier nor a cost.
        if (ing.supplier != null || cost.isNotEmpty()) Text((ing.supplier?.name ?: "No supplier") + cost, color = DimC, fontSize = 13.sp)
        // Scrolls sideways so all four actions stay reachable on a narrow card.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            TextButton(onClick = { onStock("add") }, content = `ComposableSingletons$ScreensKt`.addStockButton.unchecked())
            TextButton(onClick = { onStock("set") }, content = `ComposableSingletons$ScreensKt`.setStockButton.unchecked())
            TextButton(onClick = onEdit, content = `ComposableSingletons$ScreensKt`.editButton.unchecked())
            TextButton(onClick = onArchive, content = `ComposableSingletons$ScreensKt`.archiveButton.unchecked())
        }
    }
}

/** Adds (blank id) or edits an ingredient; [onSave] runs the upsert. Par is in purchase units, cost per purchase unit. */
@Composable
private fun IngredientDialog(ing: InvIngredient, state: VenueState, onDismiss: () -> Unit, onSave: (suspend () -> Unit) -> Unit) {
    // Unkeyed: the fields take ing's values when the dialog enters composition and keep the user's
    // edits from then on.
    val name = remember { mutableStateOf(ing.name) }
    val purchaseUnit = remember { mutableStateOf(ing.purchaseUnit) }
    val usageUnit = remember { mutableStateOf(ing.usageUnit) }
    val perPurchase = remember { mutableStateOf(num(ing.unitsPerPurchase)) }
    val par = remember { mutableStateOf(num(ing.parPurchase)) }
    // Cents become dollars with two decimals, e.g. 1250 gives "12.50". Locale.ROOT keeps the
    // decimal point a dot whatever the device locale.
    val cost = remember { mutableStateOf(ing.costCents?.let { String.format(Locale.ROOT, "%.2f", it / 100.0) }.orEmpty()) }
    val supplier = remember { mutableStateOf(ing.supplier?.name.orEmpty()) }
    val onHand = remember { mutableStateOf(num(ing.onHand)) }
    // A blank id means a new ingredient, and upsertIngredient receives that blank id.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (ing.id.isEmpty()) `ComposableSingletons$ScreensKt`.addIngredientTitle.unchecked<@Composable () -> Unit>() else { { Text("Edit ingredient") } },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                EditorTextField("Ingredient name", name.value, { name.value = it }, true)
                EditorTextField("Usage unit (e.g. bottle)", usageUnit.value, { usageUnit.value = it }, true)
                EditorTextField("Purchase unit (e.g. case)", purchaseUnit.value, { purchaseUnit.value = it }, true)
                EditorTextField("Usage units per purchase unit", perPurchase.value, { perPurchase.value = it }, true)
                EditorTextField("Par (purchase units)", par.value, { par.value = it }, true)
                EditorTextField("Cost per purchase unit", cost.value, { cost.value = it }, true)
                EditorTextField("Supplier", supplier.value, { supplier.value = it }, true)
                EditorTextField("On hand (usage units)", onHand.value, { onHand.value = it }, true)
            }
        },
        confirmButton = {
            TextButton(
                enabled = name.value.isNotBlank(),
                onClick = {
                    onSave {
                        // Unparsable numbers fall back: units per purchase to 1.0, and par and on
                        // hand to 0.0, so "abc" saves as 1.0 per purchase. A blank cost is sent as
                        // null and a blank supplier as an empty string.
                        upsertIngredient(
                            state, ing.id, name.value.trim(), purchaseUnit.value.trim(), usageUnit.value.trim(),
                            perPurchase.value.toDoubleOrNull() ?: 1.0, par.value.toDoubleOrNull() ?: 0.0,
                            cost.value.takeIf { it.isNotBlank() }?.let { dollarsToCents(it) }, supplier.value.trim(),
                            onHand.value.toDoubleOrNull() ?: 0.0,
                        )
                    }
                },
                content = `ComposableSingletons$ScreensKt`.saveButton.unchecked(),
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/**
 * Section label with a 16 dp gap above it.
 */
@Composable
private fun Heading(text: String) {
    Spacer(Modifier.height(16.dp))
    Text(text, color = TextC, fontWeight = FontWeight.Bold)
}

/** A row of chips choosing one id of [selected]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Choices(options: List<Pair<String, String>>, selected: MutableState<String>) {
    // Tapping the chosen chip keeps it selected, so a choice can be changed but never cleared.
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { (id, label) -> FilterChip(selected = selected.value == id, onClick = { selected.value = id }, label = { Text(label) }) }
    }
}

/** 24.0 → "24", 2.5 → "2.5". */
private fun num(d: Double): String =
    if (d % 1.0 == 0.0) d.toLong().toString() else String.format(Locale.ROOT, "%.2f", d).trimEnd('0')
