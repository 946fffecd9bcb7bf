/*
 * Holds two serializable PhaseStat lists, orders and assistance; missing keys decode as empty
 * lists.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class ResponseTimes(
    val orders: List<PhaseStat> = emptyList(),
    val assistance: List<PhaseStat> = emptyList(),
)
