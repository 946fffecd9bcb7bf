package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * The recurring availability of a menu, category or item as a list of [AvailWindow]s. Defaults to
 * an empty list.
 */
@Serializable
data class Availability(
    val windows: List<AvailWindow> = emptyList(),
)
