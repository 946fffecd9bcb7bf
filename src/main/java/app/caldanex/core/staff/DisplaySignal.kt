/*
 * Serializable value holding a dbm reading, a text label and a bar count.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class DisplaySignal(
    val dbm: Int = 0,
    val label: String = "",
    val bars: Int = 0,
)
