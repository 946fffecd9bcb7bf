package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** The admin venue record. Every field is optional and falls back to its default when absent.
 *  tzOffsetMin: the venue's UTC offset in minutes. */
@Serializable
data class AdminVenueInfo(
    val name: String? = null,
    val logoUrl: String? = null,
    val brandColor: String? = null,
    val tentInstructions: String? = null,
    val reportEmail: String? = null,
    val reportDaily: Boolean = false,
    val reportWeekly: Boolean = false,
    val reportMonthly: Boolean = false,
    val tzOffsetMin: Int = -300,
)
