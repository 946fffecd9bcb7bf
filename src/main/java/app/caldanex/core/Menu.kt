/*
 * A serializable menu for one venue, holding its categories of items.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable data class Menu(val venueName: String, val target: String, val qrTargetId: String, val categories: List<MenuCategory>)
