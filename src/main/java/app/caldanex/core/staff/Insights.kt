/*
 * Groups one report's windows, metrics and lane assistance data into a single value that
 * kotlinx.serialization can encode and decode.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing fields decode to defaults, and compareWindow and baseline
 * stay null.
 */
@Serializable
data class Insights(
    val window: InsightsWindow = InsightsWindow(),
    val compareWindow: InsightsWindow? = null,

    val responseTimes: ResponseTimes = ResponseTimes(),

    val current: InsightsMetrics = InsightsMetrics(),
    val baseline: InsightsMetrics? = null,
    val deltaPct: InsightsDeltaPct = InsightsDeltaPct(),

    val laneAssistance: LaneAssistanceReport = LaneAssistanceReport()
)
