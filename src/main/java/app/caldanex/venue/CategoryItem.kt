/*
 * Draws a category's header row and its availability controls inside a lazy list. The delete
 * button removes nothing; it only stores the category in pendingCategoryDelete, and whatever
 * observes that state handles confirmation and removal. Availability edits from
 * CategoryAvailability are saved in a coroutine on the supplied scope. The loading, overview,
 * selectedMenuId and error states are passed through to saveCategoryAvailability and
 * loadMenuOverview.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuOverview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.CategoryItem(
    cat: MenuCategory,
    state: VenueState,
    scope: CoroutineScope,
    selectedMenuId: MutableState<String>,
    loading: MutableState<Boolean>,
    overview: MutableState<MenuOverview?>,
    error: MutableState<String?>,
    pendingCategoryDelete: MutableState<MenuCategory?>,
) {
    Row(
        Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank name falls back to the placeholder before uppercasing, so an empty name shows as
        // "CATEGORY". weight(1f) lets the title fill the spare width and pushes the delete button
        // to the row's end.
        Text(
            text = cat.name.ifBlank { "Category" }.uppercase(),
            color = TextC,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
        )
        // Clicking only records the category as pending deletion; a second category clicked before
        // it is handled replaces the first.
        IconButton(
            onClick = { pendingCategoryDelete.value = cat },
        ) {
            Icon(Icons.Filled.Delete, contentDescription = "Delete category", tint = BrandC)
        }
    }

    // The callback gets the chosen mode and windows and returns at once, because the save runs
    // later on scope rather than inside composition.
    CategoryAvailability(
        category = cat,
        onPatch = { mode, windows ->
            scope.launch {
                // On success the selected menu reloads so the overview shows the change.
                // UnauthorizedException logs out instead of showing a message.
                saveCategoryAvailability(state, cat, mode, windows, selectedMenuId, error) {
                    // The reload uses the menu id that saveCategoryAvailability passes to this
                    // callback rather than reading selectedMenuId here.
                    loadMenuOverview(loading, state, overview, selectedMenuId, error, it)
                }
            }
        },
    )
}
