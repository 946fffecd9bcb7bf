/*
 * Serializable modifier option carrying an id, a name and an integer price in cents.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class MenuModifier(
    val id: String,
    val name: String,
    val priceCents: Int,
)
