/*
 * Serializable wrapper for report insights; decoding falls back to a default-constructed
 * InsightsDeltaPct when deltaPct is absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class ReportInsights(
    val deltaPct: InsightsDeltaPct = InsightsDeltaPct()
)
