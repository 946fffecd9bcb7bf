/*
 * Serializable menu reference where only id is required; absent fields decode to their defaults.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class MenuRef(
    val id: String,
    val name: String = "",
    val active: Boolean = true,
    val availability: Availability? = null
)
