/*
 * Wraps VenueSettings for decoding; a missing settings key yields a default VenueSettings().
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class SettingsResponse(
    val settings: VenueSettings = VenueSettings(),
)
