/*
 * A serializable record keyed by qrTargetId, holding counts, a per-category map, an optional
 * median, a trend and a score.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of them.
 */
@Serializable
data class LaneAssist(
    val qrTargetId: String = "",
    val label: String = "",
    val total: Int = 0,
    val mechanical: Int = 0,
    val service: Int = 0,
    val byCategory: Map<String, Int> = emptyMap(),
    val medianResolveSec: Int? = null,
    val trend: LaneTrend = LaneTrend(),
    val outlierScore: Double = 0.0,
)
