package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminQrTarget

// Click handler that selects the spot whose QR code is shown.
internal fun SpotTargetSelect(
    spot: AdminQrTarget,
    spotTarget: MutableState<AdminQrTarget?>,
): () -> Unit = {
    spotTarget.value = spot
}
