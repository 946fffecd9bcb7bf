package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Aggregate totals.
 */
@Serializable
data class LaneTotals(
    val total: Int = 0,
    val mechanical: Int = 0,
    val service: Int = 0,
)
