/*
 * Holds one serializable set of aggregate order, sales and session metrics, with money kept as
 * whole cents.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so kotlinx.serialization decodes any field missing from the input
 * as zero or an empty list.
 */
@Serializable
data class InsightsMetrics(
    val orders: Int = 0,
    val grossCents: Int = 0,
    val avgCheckCents: Int = 0,
    val itemsPerOrder: Double = 0.0,
    val activeSpotHours: Int = 0,
    val salesPerSpotHourCents: Int = 0,
    val reorderRatePct: Double = 0.0,
    val avgRoundsPerSession: Double = 0.0,
    val engagedDwellMin: Double = 0.0,
    val ordersByHour: List<Int> = emptyList(),
    val byKind: List<SpotTypeBreakdown> = emptyList(),
)
