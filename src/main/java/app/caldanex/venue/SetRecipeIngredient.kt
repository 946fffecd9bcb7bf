/*
 * Forwards one item's ingredient quantity to StaffApi.recipeSet under state.venueSlug.
 */
package app.caldanex.venue

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.recipeSet

suspend fun setRecipeIngredient(state: VenueState, itemId: String, ingId: String, qty: Double) {
    StaffApi.recipeSet(state.venueSlug, itemId, ingId, qty)
}
