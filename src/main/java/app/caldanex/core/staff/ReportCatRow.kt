/*
 * Serializable report row holding a name, a quantity and a gross amount in whole cents, each
 * defaulting to empty or zero.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class ReportCatRow(
    val name: String = "",
    val qty: Int = 0,
    val grossCents: Int = 0
)
