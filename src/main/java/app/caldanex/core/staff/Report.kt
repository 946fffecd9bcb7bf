/*
 * Serializable report that groups period, financials and insights; any of them left out of the
 * input decodes as a new default instance.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class Report(
    val period: ReportPeriod = ReportPeriod(),
    val financials: ReportFinancials = ReportFinancials(),
    val insights: ReportInsights = ReportInsights()
)
