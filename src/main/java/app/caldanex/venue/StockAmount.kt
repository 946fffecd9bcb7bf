/*
 * Turns an entered stock amount into usage units and saves it inside a coroutine launched in
 * scope, either as an addition or as an absolute count. The dialog's MutableState holders are
 * written from that coroutine, so any composable reading them redraws when the save ends.
 * savingState is raised before the launch and lowered after the outcome is handled, so it covers
 * the whole request.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Inventory stock amount entered: [mode] "add" adds [amount] to [ingredient]'s stock (a delivery), anything else sets it (a count); [unitState] equal to the purchase unit counts [amount] in purchase units. [savingState] is raised meanwhile; success clears the dialog's fields ([quantityState], [priceState], [unitState]) and toasts on [context], failure goes to [errorState].
 */
internal fun saveStockAmount(
    mode: String, state: VenueState, ingredient: InvIngredient, quantityState: MutableState<String>, scope: CoroutineScope,
    priceState: MutableState<String>, unitState: MutableState<String>, errorState: MutableState<String?>,
    savingState: MutableState<Boolean>, context: Context, amount: Double,
) {
    // Stock is kept in usage units: 2 boxes of 12 bottles are 24.
    val usage = if (ingredient.purchaseUnit.isNotEmpty() && unitState.value == ingredient.purchaseUnit) amount * ingredient.unitsPerPurchase else amount
    // Raised before launching so the dialog shows the saving flag straight away, not only once the
    // coroutine runs.
    savingState.value = true
    scope.launch {
        // runCatching turns any exception from addStock or setStock into a failure, which the
        // handlers below route by type.
        runCatching { if (mode == "add") addStock(state, ingredient, usage) else setStock(state, ingredient, usage) }
            .onSuccess {
                // Clearing errorState also removes a message left by an earlier failed save.
                quantityState.value = ""; priceState.value = ""; unitState.value = ""; errorState.value = null
                toast(context, "${ingredient.name}: stock updated")
            }
            .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else errorState.value = e.message }
        // Runs after success and failure alike, so the saving flag always drops once the request
        // ends.
        savingState.value = false
    }
}
