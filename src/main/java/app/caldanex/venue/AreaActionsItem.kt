/*
 * Renders the action buttons shown below the area list as one lazy-list item. The add-area button
 * only raises a flag held by the caller. When the overview has QR targets, an export button passes
 * the venue slug, locations and QR targets to exportQrCsv.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caldanex.core.staff.MenuOverview

internal class AreaActionsItem(
    private val overview: MenuOverview,
    private val context: Context,
    private val state: VenueState,
    private val showAddArea: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
                Spacer(Modifier.height(14.dp))
                // This only sets showAddArea to true, and whatever composable reads that state
                // decides what appears.
                OutlinedAddButton("Add area") { showAddArea.value = true }
                // With no QR targets the export button and its spacer are left out, so an empty
                // export is never offered.
                if (overview.qrTargets.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    OutlinedButton(
                        onClick = { exportQrCsv(context, state.venueSlug, overview.locations, overview.qrTargets) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = TextC),
                        content = `ComposableSingletons$ScreensKt`.exportQrListButton.unchecked(),
                    )
                }
    }
}
