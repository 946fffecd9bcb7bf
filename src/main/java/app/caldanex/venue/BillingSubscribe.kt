/*
 * Starts a subscription to the chosen plan, sending the current pay toggle, then opens the
 * returned value in a billing tab or hands the failure to billingFail.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.billingSubscribe

internal suspend fun subscribeBilling(
    state: VenueState,
    plan: BillingPlanInfo,
    pay: MutableState<Boolean>,
    ctx: Context,
    busyPlan: MutableState<String?>,
) {
    val res = runCatching { StaffApi.billingSubscribe(state.venueSlug, plan.id, pay.value) }
    res.onSuccess { openBillingTab(ctx, it) }
    res.onFailure { billingFail(state, ctx, it) }
    // Clearing the busy plan to null runs after both outcomes.
    setBusyPlan(busyPlan, null)
}
