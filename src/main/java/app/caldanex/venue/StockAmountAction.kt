package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.InvIngredient
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values captured when it is built and passes them, with the Double argument last, to
 * saveStockAmount. Writes through the MutableState holders reach every other holder of the same
 * state.
 */
class StockAmountAction(private val mode: String, private val state: VenueState, private val ingredient: InvIngredient, private val quantityState: MutableState<String>, private val scope: CoroutineScope, private val priceState: MutableState<String>, private val unitState: MutableState<String>, private val errorState: MutableState<String?>, private val savingState: MutableState<Boolean>, private val context: Context) : (Double) -> Unit { override fun invoke(amount: Double) = saveStockAmount(mode, state, ingredient, quantityState, scope, priceState, unitState, errorState, savingState, context, amount) }
