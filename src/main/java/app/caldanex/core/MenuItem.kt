/*
 * Serializable menu entry with an integer price in cents, a station, and modifier groups that
 * default to empty.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class MenuItem(
    val id: String,
    val name: String,
    val description: String? = null,
    val priceCents: Int,
    val station: String,
    val modifierGroups: List<ModifierGroup> = emptyList(),
)
