package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** The fields stay defaulted so a payload that omits them doesn't fail to decode. */
@Serializable
data class PosSpot(
    val id: String = "",
    val label: String = "",
    val locationName: String = "",
)
