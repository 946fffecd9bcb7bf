/*
 * Renders one row of a lazy list. It looks up the AdminQrTarget at the given index and hands it to
 * SpotRow, along with a SelectSpotAction and a SetPendingSpotDeleteAction, each bound to that spot
 * and its own state holder.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminQrTarget

// @Composable lambda for Locations QR sorted spots item content.
class LocationsQrSortedSpotItemContent(
    private val items: List<AdminQrTarget>,
    private val spotTargetDelegate: MutableState<AdminQrTarget?>,
    private val pendingSpotDeleteDelegate: MutableState<AdminQrTarget?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or the lookup throws.
        val s = items[index]
        SpotRow(
            s,
            SelectSpotAction(s, spotTargetDelegate),
            SetPendingSpotDeleteAction(s, pendingSpotDeleteDelegate)
        )
    }
}
