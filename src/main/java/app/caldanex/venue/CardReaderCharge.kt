package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.orderStatus
import app.caldanex.core.staff.TerminalOrder
import app.caldanex.core.staff.usd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Polls the order's payment status after it has been sent to the card reader, then toasts
 * the outcome. The cart is only cleared once the order is reported as paid.
 *
 * One instance per cart submission: cart, state, ctx are constant for the object's life.
 */
internal class CardReaderCharge(
  private val order: TerminalOrder,
  private val cart: SnapshotStateMap<String, Int>,
  private val state: VenueState,
  private val ctx: Context,
) {
  /** Polls up to 20 times, 1.5 s apart, until paid; a failed request counts as not paid yet. */
  suspend operator fun invoke(scope: CoroutineScope) {
    var paid = false
    for (attempt in 1..20) {
      // Any thrown error or non-true result counts as not paid, so a network failure just uses up
      // one of the 20 attempts.
      val status = runCatching { withContext(Dispatchers.IO) { StaffApi.orderStatus(state.venueSlug, order.orderId) } }.getOrNull()
      if (status == true) { paid = true; break }
      // The wait also runs after the last attempt, so giving up takes about 20 × 1.5 s = 30 s.
      delay(1500)
    }
    if (paid) {
      showToast(ctx, "Paid ${usd(order.totals.totalCents)} · ${order.orderRef}")
      cart.clear()
    } else {
      showToast(ctx, "Confirmed — awaiting settlement")
    }
  }
}
