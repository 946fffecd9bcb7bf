/*
 * Builds a receipt chit from the order and venue name, prints it, and only then clears the
 * printing flag.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.OrderDetail

internal suspend fun printOrderReceipt(
    printer: PrinterManager,
    detail: OrderDetail,
    state: VenueState,
    printing: MutableState<Boolean>,
) {
    val chit = ChitBuilder.receiptChit(detail, state.venueName)
    printer.printCommands(chit)
    printing.value = false
}
