package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.AdminPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Prints the QR labels of [ids] on the station [printer] in [scope], with [loading] raised meanwhile. */
internal fun launchLocationsQrPrint(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    state: VenueState,
    ids: List<String>,
    printer: AdminPrinter,
    ctx: Context,
) {
    loading.value = true
    scope.launch {
        printLocationsQr(state, ids, printer, ctx)
        loading.value = false
    }
}

/** Sends the QR tent labels of [ids] to the station [printer]; the outcome is toasted. */
internal suspend fun sendQrLabelsToPrinter(state: VenueState, ids: List<String>, printer: AdminPrinter, ctx: Context) =
    printLocationsQr(state, ids, printer, ctx)
