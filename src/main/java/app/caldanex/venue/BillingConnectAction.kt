package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.billingConnect

/** Requests the payout onboarding link and opens it; clears [connectBusy] when done. */
suspend fun billingConnectAction(state: VenueState, ctx: Context, connectBusy: MutableState<Boolean>) {
    runCatching { StaffApi.billingConnect(state.venueSlug) }
        .onSuccess { url -> openBillingTab(ctx, url) }
        .onFailure { e ->
            billingFail(state, ctx, e)
        }
    // Runs after both success and failure, so the busy flag is cleared whichever way the request
    // ends.
    setConnectBusy(connectBusy, false)
}
