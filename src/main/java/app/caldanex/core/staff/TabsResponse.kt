/*
 * Holds a decoded list of staff tabs; a payload without tabs yields an empty list.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class TabsResponse(val tabs: List<StaffTab> = emptyList())
