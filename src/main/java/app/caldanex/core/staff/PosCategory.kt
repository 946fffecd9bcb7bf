/*
 * Serializable named category of items; defaults let missing fields decode as empty.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class PosCategory(
    val id: String = "",
    val name: String = "",
    val items: List<PosItem> = emptyList(),
)
