/*
 * Serializable feature flags where ordering and assistance default on and inventory defaults off.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class VenueModules(
    val ordering: Boolean = true,
    val assistance: Boolean = true,
    val inventory: Boolean = false,
)
