/*
 * Decodes a session reply; absent fields mean invalid, with null venue name and modules.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionResponse(
    val valid: Boolean = false,
    val venueName: String? = null,
    val modules: VenueModules? = null,
)
