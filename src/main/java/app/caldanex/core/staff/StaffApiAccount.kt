/*
 * Each change is sent as a small JSON object posted through postTo on the IO dispatcher. Neither
 * call reads the reply, and nothing is returned.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Venue account changes under /api/admin/{slug}/: branding and the staff PIN.

/** Saves the fields given; a null one is left as it is. */
suspend fun StaffApi.brandingUpdate(slug: String, brandColor: String? = null, tentMessage: String? = null) {
    val body = buildJsonObject {
        // Only non-null arguments become keys. Calling with both null posts an empty object {},
        // which carries no field to change.
        brandColor?.let { put("brandColor", it) }
        tentMessage?.let { put("tentMessage", it) }
    }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/branding", body.toString()) }
}

suspend fun StaffApi.setPin(slug: String, pin: String) {
    // The PIN string is sent as given; the function itself does no length or digit check.
    val body = buildJsonObject { put("pin", pin) }
    withContext(Dispatchers.IO) { postTo("${CaldaNex.BASE_URL}/api/admin/$slug/pin", body.toString()) }
}
