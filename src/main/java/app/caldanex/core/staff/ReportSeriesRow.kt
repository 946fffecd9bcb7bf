/*
 * Holds one labelled report row of order counts and cent amounts.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys left out decode as zero or empty.
 */
@Serializable
data class ReportSeriesRow(
    val label: String = "",
    val orders: Int = 0,
    val grossCents: Int = 0,
    val taxCents: Int = 0,
    val tipCents: Int = 0,
    val totalCents: Int = 0,
    val refundedCents: Int = 0,
    val netCents: Int = 0
)
