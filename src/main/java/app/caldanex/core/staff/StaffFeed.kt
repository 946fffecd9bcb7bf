/*
 * Holds one staff feed snapshot as a serializable value in which every field has a default.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input decode to their defaults: empty lists, null names and a blank
 * serviceType.
 */
@Serializable
data class StaffFeed(
    val orders: List<StaffOrder> = emptyList(),
    val venueName: String? = null,
    val assistance: List<Assist> = emptyList(),
    val alerts: Alerts = Alerts(),
    val serviceType: String = "",
    val pickupLocation: String? = null,
    val panels: List<StaffDisplay> = emptyList(),
)
