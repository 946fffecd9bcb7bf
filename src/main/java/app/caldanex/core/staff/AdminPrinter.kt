package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A printer as listed for staff administration.
 * `@Serializable` so it can be decoded on the client.
 */
@Serializable
data class AdminPrinter(
    val id: String,
    val name: String = "",
    val mac: String? = null,
    val station: String? = null,
    val online: Boolean = false,
    val claimed: Boolean = false,
    val role: String? = null,
    @SerialName("location_id")
    val locationId: String? = null,
    @SerialName("paper_status")
    val paperStatus: String? = null,
    @SerialName("last_poll_at")
    val lastPollAt: String? = null,
)
