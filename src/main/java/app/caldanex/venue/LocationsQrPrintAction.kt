/*
 * Wraps launchLocationsQrPrint in a no-argument callback, capturing the scope, loading flag,
 * state, ids, printer and context so a click handler can start printing later.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.AdminPrinter

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal fun LocationsQrPrintAction(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    state: VenueState,
    ids: List<String>,
    printer: AdminPrinter,
    ctx: Context,
): () -> Unit = { launchLocationsQrPrint(scope, loading, state, ids, printer, ctx) }
