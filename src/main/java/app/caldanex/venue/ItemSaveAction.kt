/*
 * Creates or updates a menu item from the editor's field values. When existing is null, no item id
 * is sent; otherwise the existing id is reused. The request runs inside runCatching. Success calls
 * onSaved. An UnauthorizedException logs the venue out and calls onDismiss. Any other error stores
 * its message in err and clears saving.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.itemUpsert
import app.caldanex.core.staff.UnauthorizedException

internal suspend fun saveItem(
    state: VenueState,
    existing: MenuItem?,
    target: ItemEditorTarget,
    name: String,
    description: MutableState<String>,
    priceText: MutableState<String>,
    station: MutableState<String>,
    available: MutableState<Boolean>,
    photoUrl: MutableState<String?>,
    containsAlcohol: MutableState<Boolean>,
    onSaved: () -> Unit, onDismiss: () -> Unit,
    err: MutableState<String?>, saving: MutableState<Boolean>,
) {
    runCatching {
        // A blank description is sent as null. photoUrl is null unless it changed. For example, an
        // existing photo cleared to null is sent as "", and a new item with no photo sends null.
        StaffApi.itemUpsert(
            slug = state.venueSlug,
            itemId = existing?.id,
            categoryId = target.categoryId,
            name = name,
            description = description.value.trim().ifBlank { null },
            priceCents = dollarsToCents(priceText.value),
            station = station.value,
            available = available.value,
            // The photo URL is sent only when it changed
            photoUrl = if (photoUrl.value != existing?.photoUrl) photoUrl.value ?: "" else null,
            containsAlcohol = containsAlcohol.value,
        )
    }.onSuccess { onSaved() }
        .onFailure {
            if (it is UnauthorizedException) { state.loggedIn = false; onDismiss() }
            else { err.value = it.message; saving.value = false }
        }
}
