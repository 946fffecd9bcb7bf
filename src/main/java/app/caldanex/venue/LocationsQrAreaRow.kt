/*
 * Draws the action row under one area in the QR locations list, followed by a divider. Each button
 * only writes to a MutableState owned by the caller, and the caller decides what follows. Both add
 * buttons store the area itself. Print-all stores a label paired with the ids of the area's spots.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

import app.caldanex.core.staff.AdminLocation
import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.MenuOverview

internal class LocationsQrAreaRow(
    private val area: AdminLocation,
    private val spots: List<AdminQrTarget>,
    private val overview: MenuOverview,
    private val addSpotFor: MutableState<AdminLocation?>,
    private val addSeveralFor: MutableState<AdminLocation?>,
    private val printAllFor: MutableState<Pair<String, List<String>>?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { addSpotFor.value = area }, content = `ComposableSingletons$ScreensKt`.addSpotButton.unchecked())
                    TextButton(onClick = { addSeveralFor.value = area }, content = `ComposableSingletons$ScreensKt`.addSeveralSpotsButton.unchecked())
                    // Printing every spot needs at least one spot and a claimed printer.
                    if (spots.isNotEmpty() && overview.printers.any { it.claimed }) {
                        // A blank area name falls back to the label "Area". For example, a
                        // blank-named area with spots s1 and s2 stores ("Area", [s1, s2]).
                        TextButton(
                            onClick = { printAllFor.value = (area.name.ifBlank { "Area" }) to spots.map { it.id } },
                            content = `ComposableSingletons$ScreensKt`.printAllButton.unchecked(),
                        )
                    }
                }
                // The divider sits outside the row, so it is drawn whether or not the print button
                // shows.
                HorizontalDivider(color = LineC)
    }
}
