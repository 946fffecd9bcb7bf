package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Percentage trend values.
 * `null` = no value available.
 */
@Serializable
data class LaneTrend(
    val mechanicalPct: Double? = null,
    val totalPct: Double? = null,
)
