/*
 * Serializable report period whose fields all default to empty strings or zero, so input missing
 * any key still decodes.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class ReportPeriod(
    val key: String = "",
    val label: String = "",
    val from: String = "",
    val to: String = "",
    val bucket: String = "",
    val tz: Int = 0
)
