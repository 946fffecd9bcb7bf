package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** Lane assistance metrics report. */
@Serializable
data class LaneAssistanceReport(
    val lanes: List<LaneAssist> = emptyList(),
    val byCategory: List<LaneCatCount> = emptyList(),
    val venueMeanMechanical: Double = 0.0,
    val totals: LaneTotals = LaneTotals(),
)
