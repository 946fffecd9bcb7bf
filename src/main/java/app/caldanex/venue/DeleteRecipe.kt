package app.caldanex.venue

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.recipeDelete

/**
 * Only delId is sent, and the deletion is scoped to state.venueSlug.
 */
suspend fun deleteRecipe(state: VenueState, delId: String) { StaffApi.recipeDelete(state.venueSlug, delId) }
