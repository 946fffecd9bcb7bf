/*
 * Click handler that stores its spot in spotTarget, replacing any earlier selection.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.AdminQrTarget

internal class SelectSpotAction(
    private val spot: AdminQrTarget,
    private val spotTarget: MutableState<AdminQrTarget?>,
) : () -> Unit {
    override operator fun invoke() {
        spotTarget.value = spot
    }
}
