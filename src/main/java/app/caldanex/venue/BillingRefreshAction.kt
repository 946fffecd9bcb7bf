/*
 * Asks the staff API for the venue's payout status, stores it in the shared billing state and
 * shows a toast with the result. Any failure is passed to billingFail instead.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.Billing
import app.caldanex.core.staff.BillingConnect
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.billingConnectStatus

/** Fetches the current payout status and updates [billingState]; clears [refreshBusy] when done. */
suspend fun refreshBillingStatus(
    state: VenueState,
    billing: Billing,
    billingState: MutableState<Billing>,
    ctx: Context,
    refreshBusy: MutableState<Boolean>,
) {
    // The result is read as (charges, accountId). Only the connect part of the passed-in billing
    // is replaced, so its other fields are kept.
    runCatching { StaffApi.billingConnectStatus(state.venueSlug) }
        .onSuccess { (charges, accountId) ->
            setBilling(
                billingState,
                billing.copy(connect = BillingConnect(accountId = accountId, chargesEnabled = charges)),
            )
            billingToast(ctx, if (charges) "Payouts active" else "Payouts not active yet")
        }
        .onFailure { e ->
            billingFail(state, ctx, e)
        }
    // This runs after both the success and the failure branch, so the busy flag is cleared either
    // way.
    setRefreshBusy(refreshBusy, false)
}
