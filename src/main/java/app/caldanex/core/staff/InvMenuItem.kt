/*
 * Serializable menu item record; a missing id or name decodes as an empty string.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvMenuItem(
    val id: String = "",
    val name: String = "",
)
