/*
 * Holds a serializable report summary of order counts and money amounts in integer cents, plus
 * category, station and series breakdown rows.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decoding fills absent fields with zero or
 * an empty list.
 */
@Serializable
data class ReportFinancials(
    val orders: Int = 0,
    val grossCents: Int = 0,
    val taxCents: Int = 0,
    val tipCents: Int = 0,
    val totalCents: Int = 0,
    val refundedCents: Int = 0,
    val feeCents: Int = 0,
    val netCents: Int = 0,
    val avgCheckCents: Int = 0,
    val byCategory: List<ReportCatRow> = emptyList(),
    val byStation: List<ReportStationRow> = emptyList(),
    val series: List<ReportSeriesRow> = emptyList(),
)
