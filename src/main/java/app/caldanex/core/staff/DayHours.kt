/*
 * Serializable record of one day's hours, with a closed flag, open and close times, and an
 * optional last-call time.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class DayHours(
    val closed: Boolean = false,
    val open: String = "09:00",
    val close: String = "22:00",
    val lastCall: String? = null,
)
