package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * A body without a tickets key decodes to an empty list.
 */
@Serializable
internal data class SupportResponse(val tickets: List<SupportTicket> = emptyList())
