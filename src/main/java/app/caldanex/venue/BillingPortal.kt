/*
 * Asks for the venue's billing portal and opens the result in a billing tab, or hands the failure
 * to billingFail.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.billingPortal

internal suspend fun openBillingPortal(
    state: VenueState,
    ctx: Context,
    portalBusy: MutableState<Boolean>,
) {
    val res = runCatching { StaffApi.billingPortal(state.venueSlug) }
    res.onSuccess { openBillingTab(ctx, it) }
    res.onFailure { billingFail(state, ctx, it) }
    // Runs after both outcomes, so the portal busy flag is always cleared.
    setPortalBusy(portalBusy, false)
}
