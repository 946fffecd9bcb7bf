package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Stock levels against par, and what to reorder grouped by supplier; both default to empty.
 */
@Serializable
data class InvReports(
    val stock: List<InvStockRow> = emptyList(),
    val reorder: List<InvReorderGroup> = emptyList(),
)
