package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Change against the baseline, in percent, of the headline metrics.
 * `null` = no baseline, or a baseline of zero.
 */
@Serializable
data class InsightsDeltaPct(
    val orders: Double? = null,
    val grossCents: Double? = null,
    val avgCheckCents: Double? = null,
    val itemsPerOrder: Double? = null,
)
