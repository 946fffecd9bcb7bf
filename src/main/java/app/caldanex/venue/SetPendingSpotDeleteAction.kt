/*
 * Marks one spot as awaiting deletion. It writes the spot into a shared holder, replacing any spot
 * stored there before.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.AdminQrTarget

internal class SetPendingSpotDeleteAction(
    private val spot: AdminQrTarget,
    private val pendingSpotDelete: MutableState<AdminQrTarget?>,
) : () -> Unit {
    /**
     * Only records the spot as pending; nothing is deleted here.
     */
    override operator fun invoke() {
        pendingSpotDelete.value = spot
    }
}
