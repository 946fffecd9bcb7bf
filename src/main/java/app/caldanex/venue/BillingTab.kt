/*
 * Shared billing helpers: one opens a billing URL in another app through an ACTION_VIEW intent,
 * and the other turns a failed billing request into a logout or a toast.
 */
package app.caldanex.venue

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.caldanex.core.staff.UnauthorizedException

/** Opens a billing page (checkout, portal, payout onboarding) in the browser. */
internal fun openBillingTab(ctx: Context, url: String) =
    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** A failed billing request: an expired login logs out, anything else shows its message. */
internal fun billingFail(state: VenueState, ctx: Context, e: Throwable) {
    // An expired login only flips loggedIn and shows no toast. Other errors fall back to fixed
    // text when they carry no message.
    if (e is UnauthorizedException) state.loggedIn = false
    else billingToast(ctx, e.message ?: "Billing request failed")
}
