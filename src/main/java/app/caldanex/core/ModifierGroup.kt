/*
 * Serializable group of menu modifiers, with lower and upper selection counts and a required flag.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class ModifierGroup(
    val id: String,
    val name: String,
    val minSelect: Int,
    val maxSelect: Int,
    val required: Boolean,
    val modifiers: List<MenuModifier>
)
