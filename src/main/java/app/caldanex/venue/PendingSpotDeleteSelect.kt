package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminQrTarget

// Click handler that marks the spot for the delete confirmation.
internal fun PendingSpotDeleteSelect(
    spot: AdminQrTarget,
    pendingSpotDelete: MutableState<AdminQrTarget?>,
): () -> Unit = {
    pendingSpotDelete.value = spot
}
