/*
 * Click callback that records its printer in pendingDelete; no server call is made here.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter

internal class SetPendingDeleteAction(
    private val printer: AdminPrinter,
    private val pendingDelete: MutableState<AdminPrinter?>,
) : () -> Unit {
    override fun invoke() {
        pendingDelete.value = printer
    }
}
