package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** One page of staff order history. */
@Serializable
internal data class StaffHistory(val orders: List<StaffOrder> = emptyList(), val nextCursor: String? = null)
