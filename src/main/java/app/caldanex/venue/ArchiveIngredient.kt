/*
 * Passes only the ingredient's id to StaffApi.ingredientArchive, scoped to the venue in
 * state.venueSlug.
 */
package app.caldanex.venue

import app.caldanex.core.staff.InvIngredient
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.ingredientArchive

suspend fun archiveIngredient(state: VenueState, ingredient: InvIngredient) {
    StaffApi.ingredientArchive(state.venueSlug, ingredient.id)
}
