/*
 * Serializable reorder line; every field has a default, so decoding accepts missing keys.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvReorderLine(
    val name: String = "",
    val orderQtyPurchase: Int = 0,
    val purchaseUnit: String = "",
    val lineCostCents: Int? = null,
)
