package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * A support ticket the venue has open with the service; every field has a default.
 */
@Serializable
data class SupportTicket(
    val id: String = "",
    val subject: String = "",
    val body: String = "",
    val status: String = "open",
    val createdAt: String = "",
)
