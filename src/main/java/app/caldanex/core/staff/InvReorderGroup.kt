/*
 * Serializable supplier grouping of reorder lines; defaults let decoding accept absent fields.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvReorderGroup(
    val supplierId: String? = null,
    val supplierName: String = "",
    val lines: List<InvReorderLine> = emptyList(),
    val totalCents: Int? = null,
)
