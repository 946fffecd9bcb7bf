/*
 * Forwards every ingredient field unchanged to StaffApi.ingredientUpsert, scoped by
 * state.venueSlug.
 */
package app.caldanex.venue

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.ingredientUpsert

/**
 * cost is the only nullable parameter, and a null is passed through as is.
 */
suspend fun upsertIngredient(
    state: VenueState,
    id: String,
    name: String,
    purchaseUnit: String,
    usageUnit: String,
    unitsPerPurchase: Double,
    par: Double,
    cost: Int?,
    supplier: String,
    onHand: Double,
) {
    StaffApi.ingredientUpsert(state.venueSlug, id, name, purchaseUnit, usageUnit, unitsPerPurchase, par, cost, supplier, onHand)
}
