/*
 * Serializable keyed count with group label; absent fields decode to defaults.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class LaneCatCount(val key: String = "", val count: Int = 0, val group: String = "")
