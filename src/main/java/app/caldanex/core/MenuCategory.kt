/*
 * A serializable named menu category, with its id and list of items.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable data class MenuCategory(val id: String, val name: String, val items: List<MenuItem>)
