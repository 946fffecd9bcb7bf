package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A location. `menu_id` is nullable, so a location may have no menu.
@Serializable
data class AdminLocation(
    val id: String,
    val name: String = "",
    @SerialName("menu_id") val menuId: String? = null,
    val sort: Int = 0,
)
