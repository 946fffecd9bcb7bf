package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A modifier applied to an order line. */
@Serializable
data class StaffLineModifier(
    @SerialName("name_snapshot") val name: String = "",
    @SerialName("price_cents") val priceCents: Int = 0,
)
