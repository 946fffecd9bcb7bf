package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * A person's recurring availability as a list of [AvailWindow]s. Defaults to
 * an empty list.
 */
@Serializable
data class Availability(
    val windows: List<AvailWindow> = emptyList(),
)
