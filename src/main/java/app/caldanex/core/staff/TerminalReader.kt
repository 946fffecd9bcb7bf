package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** A terminal reader. */
@Serializable
data class TerminalReader(
    val id: String = "",
    val label: String = "",
    val deviceType: String = "",
)
