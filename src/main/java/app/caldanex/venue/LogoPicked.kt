package app.caldanex.venue

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.logoUploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Branding logo picked: [pendingState] = the picker is open (cleared here), a null [uri] = nothing picked; else the image uploads as the venue's logo with [state] (BrandingLogoLabel's uploading flag) raised, the new logo URL goes to [quantityState], the error text ("" = none) to [priceState], and [onDone] reloads the branding.
 */
internal fun screensLambda283(
    scope: CoroutineScope, state: MutableState<Boolean>, pendingState: MutableState<Boolean>, context: Context,
    venueState: VenueState, quantityState: MutableState<String>, priceState: MutableState<String>, onDone: () -> Unit, uri: Uri?,
) {
    pendingState.value = false
    if (uri == null) return
    state.value = true
    scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                val resolver = context.contentResolver
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: error("Couldn't read the picked image")
                StaffApi.logoUploadRequest(venueState.venueSlug, uri.lastPathSegment ?: "logo", resolver.getType(uri) ?: "image/png", bytes)
            }
        }.onSuccess { url -> quantityState.value = url.orEmpty(); priceState.value = ""; onDone() }
            .onFailure { e -> if (e is UnauthorizedException) venueState.loggedIn = false else priceState.value = e.message ?: "Upload failed" }
        state.value = false
    }
}
