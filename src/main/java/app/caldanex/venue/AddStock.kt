/*
 * Passes the ingredient's id and value to StaffApi.stockAdd, scoped by state.venueSlug.
 */
package app.caldanex.venue

import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.stockAdd

suspend fun addStock(state: VenueState, ingredient: InvIngredient, value: Double) {
    StaffApi.stockAdd(state.venueSlug, ingredient.id, value)
}
