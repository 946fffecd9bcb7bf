/*
 * Carries one inventory row as a serializable value of quantities, units, status text and a
 * whole-number order count.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that leaves out any key.
 */
@Serializable
data class InvStockRow(
    val id: String = "",
    val name: String = "",
    val onHand: Double = 0.0,
    val usageUnit: String = "",
    val purchaseUnit: String = "",
    val onHandPurchase: Double = 0.0,
    val parUsage: Double = 0.0,
    val status: String = "ok",
    val pctOfPar: Double = 0.0,
    val orderQtyPurchase: Int = 0
)
