/*
 * Serializable printer record; missing keys decode to defaults, so online is false when absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class PosPrinter(
    val id: String = "",
    val name: String = "",
    val station: String = "",
    val online: Boolean = false,
)
