/*
 * Models a menu category holding its items, a sort key, an active flag and optional availability.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so serialized input may omit them when decoding.
 */
@Serializable
data class MenuCategory(
    val id: String,
    val name: String = "",
    val sort: Int = 0,
    val items: List<MenuItem> = emptyList(),
    val active: Boolean = true,
    val availability: Availability? = null,
)
