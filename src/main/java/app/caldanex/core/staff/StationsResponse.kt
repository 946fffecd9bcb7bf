package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * A body without a stations key decodes to an empty list.
 */
@Serializable
internal data class StationsResponse(val stations: List<String> = emptyList())
