/*
 * Holds a named station's quantity and gross cents; defaults let keys left out decode.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class ReportStationRow(
    val name: String = "",
    val qty: Int = 0,
    val grossCents: Int = 0
)
