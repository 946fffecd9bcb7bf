package app.caldanex.venue

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.recipeDelete

/**
 * Only recipeId is sent, and the deletion is scoped to state.venueSlug.
 */
suspend fun deleteRecipe(state: VenueState, recipeId: String) { StaffApi.recipeDelete(state.venueSlug, recipeId) }
