package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Recurring availability-window shape.
 *
 * `days` defaults to all seven day indices (0-6). `start`/`end` default to
 * empty strings. `from`/`until` are both nullable and default to null.
 */
@Serializable
data class AvailWindow(
    val days: List<Int> = listOf(0, 1, 2, 3, 4, 5, 6),
    val start: String = "",
    val end: String = "",
    val from: String? = null,
    val until: String? = null,
)
