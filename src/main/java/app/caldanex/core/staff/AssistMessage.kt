package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A message on an assist thread; the sender defaults to "guest". */
@Serializable
data class AssistMessage(
    val sender: String = "guest",
    val body: String = "",
    @SerialName("created_at") val createdAt: String = "",
)
