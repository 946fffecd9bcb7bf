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
 * Branding logo picked: [picking] = the picker is open (cleared here), a null [uri] = nothing picked; else the image uploads as the venue's logo with [uploading] (BrandingLogoLabel's uploading flag) raised, the new logo URL goes to [logoUrl], the error text ("" = none) to [logoError], and [onDone] reloads the branding.
 */
internal fun uploadPickedLogo(
    scope: CoroutineScope, uploading: MutableState<Boolean>, picking: MutableState<Boolean>, context: Context,
    venueState: VenueState, logoUrl: MutableState<String>, logoError: MutableState<String>, onDone: () -> Unit, uri: Uri?,
) {
    picking.value = false
    if (uri == null) return
    uploading.value = true
    scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                val resolver = context.contentResolver
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: error("Couldn't read the picked image")
                StaffApi.logoUploadRequest(venueState.venueSlug, uri.lastPathSegment ?: "logo", resolver.getType(uri) ?: "image/png", bytes)
            }
        }.onSuccess { url -> logoUrl.value = url.orEmpty(); logoError.value = ""; onDone() }
            .onFailure { e -> if (e is UnauthorizedException) venueState.loggedIn = false else logoError.value = e.message ?: "Upload failed" }
        uploading.value = false
    }
}
