package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.posCardSale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * POS "Charge card": the cart [map] (item id → quantity) becomes a card order for spot [quantityState] and printer [priceState] ("" = none), [service] collects it on the connected reader, then [CardReaderCharge] waits for the payment; [state] = the order is being made, [pendingState] = waiting for it to settle. No connected reader: "Connect a reader first", and no order is made.
 */
internal fun screensLambda173(
    service: TerminalService, scope: CoroutineScope, state: MutableState<Boolean>, map: SnapshotStateMap<String, Int>,
    pendingState: MutableState<Boolean>, venueState: VenueState, quantityState: MutableState<String>,
    priceState: MutableState<String>, context: Context,
) {
    service.clearPaymentStatus()
    // The same message the service gives when asked to collect without a reader.
    if (!service.isConnected) { service.lastError = "Connect a reader first"; return }
    state.value = true
    scope.launch {
        runCatching {
            StaffApi.posCardSale(venueState.venueSlug, map.toMap(), quantityState.value.ifEmpty { null }, priceState.value.ifEmpty { null })
        }.onSuccess { order ->
            service.collectAndConfirm(order.paymentIntentClientSecret) {
                pendingState.value = true
                scope.launch { CardReaderCharge(order, map, venueState, context)(this); pendingState.value = false }
            }
        }.onFailure { e -> if (e is UnauthorizedException) venueState.loggedIn = false else showToast(context, e.message ?: "Card sale failed") }
        state.value = false
    }
}
