/*
 * Click callback that stores its printer in the shared editTarget state; repeated calls just store
 * it again.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter

internal class SetEditTargetAction(
    private val printer: AdminPrinter,
    private val editTarget: MutableState<AdminPrinter?>,
) : () -> Unit {
    override fun invoke() {
        editTarget.value = printer
    }
}
