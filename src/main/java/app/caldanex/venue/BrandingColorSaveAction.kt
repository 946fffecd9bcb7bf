package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.brandingUpdate
import app.caldanex.core.staff.UnauthorizedException

/** Saves [color] as the venue's brand color and reloads on success. */
suspend fun saveBrandingColor(
    color: String,
    state: VenueState,
    onReload: () -> Unit,
    colorSaving: MutableState<Boolean>,
    ctx: Context,
) {
    // Normalize to uppercase with a single leading "#"; an empty input is sent as "".
    val norm = if (color.isEmpty()) ""
    else "#" + color.removePrefix("#").uppercase()
    // For example, "ff8800" and "#ff8800" are both sent as "#FF8800".
    runCatching { StaffApi.brandingUpdate(state.venueSlug, brandColor = norm) }
        .onSuccess {
            // The flag is cleared before the toast and the reload, so it is already reset if
            // onReload throws.
            setColorSaving(colorSaving, false)
            brandingToast(ctx, "Brand color saved")
            onReload()
        }
        .onFailure { e ->
            setColorSaving(colorSaving, false)
            // An unauthorized error logs the user out instead of showing a toast.
            if (e is UnauthorizedException) state.loggedIn = false
            else brandingToast(ctx, e.message ?: "Save failed")
        }
}
