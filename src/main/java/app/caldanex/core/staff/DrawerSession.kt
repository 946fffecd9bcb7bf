package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cash drawer session (keys `id`, `opening_float_cents`, `opened_at`). */
@Serializable
data class DrawerSession(
    val id: String = "",
    @SerialName("opening_float_cents") val openingFloatCents: Int = 0,
    @SerialName("opened_at") val openedAt: String = "",
)
