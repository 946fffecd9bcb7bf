/*
 * Serializable inventory count summary; each count defaults to zero when absent from decoded
 * input.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvSummary(
    val belowPar: Int = 0,
    val reorderSuppliers: Int = 0,
    val totalIngredients: Int = 0
)
