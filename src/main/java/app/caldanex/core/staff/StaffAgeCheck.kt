/*
 * Serializable record of a staff age check; every field has a default, so absent keys decode as
 * unsatisfied.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class StaffAgeCheck(
    val satisfied: Boolean = false,
    val via: String? = null,
    val at: String? = null,
    val by: String? = null,
    /** Optional expiry time. */
    val expiresAt: String? = null,
)
