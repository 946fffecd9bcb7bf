/*
 * Sends a staff reply to an assistance request. On success the draft is emptied and the list
 * refreshed, and an unauthorized failure marks the venue logged out.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.assistReply
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun sendAssistReply(
    state: VenueState,
    a: Assist,
    body: String,
    onRefresh: () -> Unit,
    reply: MutableState<String>,
    sending: MutableState<Boolean>,
) {
    val res = runCatching { StaffApi.assistReply(state.venueSlug, a.id, body) }
    if (res.isSuccess) {
        setAssistReply(reply, "")
        onRefresh()
    }
    res.onFailure { if (it is UnauthorizedException) state.loggedIn = false }
    // Runs after both outcomes, so the sending flag is cleared whether or not the call succeeded.
    setAssistSending(sending, false)
}
