/*
 * Forwards a supplier's name and email to StaffApi.supplierUpsert under state.venueSlug.
 */
package app.caldanex.venue

import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.supplierUpsert

suspend fun upsertSupplier(state: VenueState, name: String, email: String) {
    StaffApi.supplierUpsert(state.venueSlug, name, email)
}
