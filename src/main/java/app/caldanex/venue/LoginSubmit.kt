package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.login

// Submit the slug + PIN login, then establish the session or surface the error.
suspend fun loginSubmit(
    slugCell: MutableState<String>,
    pinCell: MutableState<String>,
    state: VenueState,
    errCell: MutableState<String>,
    busyCell: MutableState<Boolean>
) {
    // Any exception from login becomes an error message here instead of propagating.
    runCatching {
        StaffApi.login(slugCell.value, pinCell.value)
    }.onSuccess {
        state.venueSlug = slugCell.value
        // A real venue name is kept; only empty or "CaldaNex" becomes the capitalised slug, e.g.
        // "downtown" → "Downtown".
        if (state.venueName.isEmpty() || state.venueName == "CaldaNex") {
            state.venueName = slugCell.value.replaceFirstChar { c -> c.uppercase() }
        }
        state.persistSession()
        state.loggedIn = true
    }.onFailure {
        errCell.value = it.message ?: "Sign in failed"
    }
    // Cleared after either outcome, so the form is usable again.
    busyCell.value = false
}
