package app.caldanex.venue

import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.stockSet

// Replaces the on-hand amount of the ingredient with the given value.
suspend fun setStock(state: VenueState, ingredient: InvIngredient, value: Double) {
    // Only ingredient.id and value are sent; the rest of ingredient is unused.
    StaffApi.stockSet(state.venueSlug, ingredient.id, value)
}
