package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * The from..to span (ISO timestamps) that insights cover; both default to empty.
 */
@Serializable
data class InsightsWindow(
    val from: String = "",
    val to: String = "",
)
