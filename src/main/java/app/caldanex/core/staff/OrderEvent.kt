/*
 * Holds one action on an order decoded from JSON; absent keys fall back to empty strings or nulls.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderEvent(
    val action: String = "",
    val actor: String? = null,
    val detail: String? = null,
    @SerialName("amount_cents") val amountCents: Int? = null,
    @SerialName("created_at") val createdAt: String = "",
)
