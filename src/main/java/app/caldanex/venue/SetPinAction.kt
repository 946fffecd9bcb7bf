/*
 * Sends a new PIN for the current venue and updates the shared form state from the result. Both
 * outcomes clear the saving flag. Success marks the change ok, empties both PIN fields, focuses
 * the new-PIN field and shows a toast. Failure either logs the venue out or stores an error
 * message.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.setPin
import app.caldanex.core.staff.UnauthorizedException
import kotlinx.coroutines.CoroutineScope

internal class SetPinAction(
    private val state: VenueState,
    private val newPin: MutableState<String>,
    private val pinSaving: MutableState<Boolean>,
    private val pinOk: MutableState<Boolean>,
    private val confirmPin: MutableState<String>,
    private val pinFocusNew: MutableState<Boolean>,
    private val context: Context,
    private val pinError: MutableState<String>,
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching { StaffApi.setPin(state.venueSlug, newPinText(newPin)) }
            .onSuccess {
                setPinSaving(pinSaving, false)
                setPinOk(pinOk, true)
                setNewPinText(newPin, ""); setConfirmPinText(confirmPin, "")
                setPinFocusNew(pinFocusNew, true)
                showToast(context, "PIN updated")
            }
            .onFailure {
                setPinSaving(pinSaving, false)
                // An unauthorized response ends the session and records no PIN error.
                if (it is UnauthorizedException) state.loggedIn = false
                else setPinError(pinError, it.message ?: "Couldn't update PIN")
            }
    }
}
