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
 * POS "Charge card": [cart] (item id → quantity) becomes a card order for spot [spotId] and printer [printerId] ("" = none), [service] collects it on the connected reader, then [CardReaderCharge] waits for the payment; [charging] = the order is being made, [settling] = waiting for it to settle. No connected reader: "Connect a reader first", and no order is made.
 */
internal fun chargeCartOnCard(
    service: TerminalService, scope: CoroutineScope, charging: MutableState<Boolean>, cart: SnapshotStateMap<String, Int>,
    settling: MutableState<Boolean>, venueState: VenueState, spotId: MutableState<String>,
    printerId: MutableState<String>, context: Context,
) {
    service.clearPaymentStatus()
    // The same message the service gives when asked to collect without a reader.
    if (!service.isConnected) { service.lastError = "Connect a reader first"; return }
    charging.value = true
    scope.launch {
        runCatching {
            StaffApi.posCardSale(venueState.venueSlug, cart.toMap(), spotId.value.ifEmpty { null }, printerId.value.ifEmpty { null })
        }.onSuccess { order ->
            service.collectAndConfirm(order.paymentIntentClientSecret) {
                settling.value = true
                scope.launch { CardReaderCharge(order, cart, venueState, context)(this); settling.value = false }
            }
        }.onFailure { e -> if (e is UnauthorizedException) venueState.loggedIn = false else showToast(context, e.message ?: "Card sale failed") }
        charging.value = false
    }
}
