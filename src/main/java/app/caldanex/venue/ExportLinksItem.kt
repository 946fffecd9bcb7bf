/*
 * Provides a full-width lazy-list button that exports the QR targets of a MenuOverview, along with
 * the venue slug from VenueState, through exportLinksCsv. The Context, state and overview are held
 * as fields, so the composable item function type needs nothing else when it is invoked.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.MenuOverview

internal class ExportLinksItem(
    private val ctx: Context,
    private val state: VenueState,
    private val ov: MenuOverview,
) : @Composable (LazyItemScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(item: LazyItemScope) {
        Button(
            onClick = {
                exportLinksCsv(ctx, state.venueSlug, ov.qrTargets)
            },
            modifier = Modifier.fillMaxWidth(),
            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                containerColor = Surface2,
                contentColor = Amber
            )
        ) {
            Text("Export tent links (CSV)")
        }
        Spacer(Modifier.height(14.dp))
    }
}
