package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tracked stock item, kept at industry grain: it knows its purchase unit
 *  (BOX), its usage unit (bottles) and the conversion between them. We track
 *  in usage units — "bottles left" — and buy in purchase units: "boxes to
 *  order". [par_purchase] is stored in PURCHASE units;
 *  conversion into bottles happens once, here. */
@Serializable
data class InvIngredient(
    val id: String = "",
    val name: String = "",
    @SerialName("purchase_unit") val purchaseUnit: String = "",
    @SerialName("usage_unit") val usageUnit: String = "",
    @SerialName("units_per_purchase") val unitsPerPurchase: Double = 1.0,
    @SerialName("on_hand") val onHand: Double = 0.0,
    @SerialName("par_purchase") val parPurchase: Double = 0.0,
    @SerialName("cost_cents") val costCents: Int? = null,
    @SerialName("supplier_id") val supplierId: String? = null,
    val supplier: InvSupplierRef? = null,
) {
    /**
     * Par converted from purchase to usage units so it compares with onHand; 2 boxes at 12 bottles
     * each gives 24.
     */
    val parUsage get() = parPurchase * unitsPerPurchase

    /** "ok" | "low" | "out" — computed from stored par, no separate flag. */
    val status: String
        get() = when {
            // Checked before the par test, so zero or negative stock reads "out" even when par is
            // zero.
            onHand <= 0.0 -> "out"
            // Strictly below par; stock exactly at par is "ok".
            onHand < parUsage -> "low"
            else -> "ok"
        }
}
