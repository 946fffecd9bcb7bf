package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** A lane tab as the bar/staff sees it. */
@Serializable
data class StaffTab(
    val id: String,
    val status: String = "open",
    val guestName: String? = null,
    val target: String? = null,
    val authorizedCents: Int = 0,
    val subtotalCents: Int = 0,
    val taxCents: Int = 0,
    val tipCents: Int = 0,
    val totalCents: Int = 0,
    val rounds: Int = 0,
    val createdAt: String = "",
)
