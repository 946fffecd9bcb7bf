/*
 * Serializable phase record whose defaults let decoded input omit any field.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class PhaseStat(
    val phase: String = "",
    val count: Int = 0,
    val medianSec: Int = 0,
    val avgSec: Int = 0,
    val p90Sec: Int = 0,
)
