/*
 * Models an assist request decoded with kotlinx.serialization, reading the JSON keys created_at
 * and qr_targets into createdAt and spot, with defaults for absent fields.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An assist request with its message thread. */
@Serializable
data class Assist(
    val id: String,
    val category: String = "",
    val note: String? = null,
    val status: String = "open",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("qr_targets") val spot: StaffSpot? = null,
    val messages: List<AssistMessage> = emptyList(),
) {
    /**
     * Null when spot is absent, otherwise the spot's label.
     */
    val spotLabel: String? get() = spot?.label
}
