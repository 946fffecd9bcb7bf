/*
 * Wraps one optional label string, which decodes as null when omitted.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class StaffSpot(val label: String? = null)
