/*
 * Shows the shared AvailabilityEditor for one menu category inside a rounded, full-width surface
 * card, with a spacer after it.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.AvailWindow
import app.caldanex.core.staff.MenuCategory

/** The availability editor for a category. Save hands back the mode and every window with its days. */
@Composable
internal fun CategoryAvailability(category: MenuCategory, onPatch: (String, List<AvailWindow>) -> Unit) {
    // The padding comes after the background, so the editor sits 14dp inside the card's edge.
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        // Passes the category's active flag and availability in, and hands onPatch straight
        // through with no logic of its own.
        AvailabilityEditor(category.active, category.availability, onPatch)
    }
    // Keeps the next item 8dp below the card.
    Spacer(Modifier.height(8.dp))
}
