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
import app.caldanex.core.staff.MenuCategory

/**
 * The availability editor for a category. Save hands back the mode and the first two windows as
 * rows of start hour, start minute, end hour, end minute (zeros for a window not set).
 */
@Composable
internal fun CategoryAvailability(category: MenuCategory, onPatch: (String, List<List<Int>>) -> Unit) {
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        AvailabilityEditor(category.active, category.availability) { mode, wins ->
            onPatch(mode, (0..1).map { i -> wins.getOrNull(i)?.let { hourMinute(it.start) + hourMinute(it.end) } ?: listOf(0, 0, 0, 0) })
        }
    }
    Spacer(Modifier.height(8.dp))
}

/** "HH:MM" as [hour, minute]; a part that is not a number counts as 0. */
private fun hourMinute(t: String) = t.split(":").let { listOf(it[0].trim().toIntOrNull() ?: 0, it.getOrNull(1)?.trim()?.toIntOrNull() ?: 0) }
