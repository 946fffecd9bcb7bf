package app.caldanex.venue

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Takes a nullable Uri and forwards null as is. This class does no check, so screensLambda283 must
 * handle a null Uri.
 */
class ScreensLambda283(private val scope: CoroutineScope, private val state: MutableState<Boolean>, private val pendingState: MutableState<Boolean>, private val context: Context, private val venueState: VenueState, private val quantityState: MutableState<String>, private val priceState: MutableState<String>, private val onDone: () -> Unit) : (Uri?) -> Unit { override fun invoke(uri: Uri?) = screensLambda283(scope, state, pendingState, context, venueState, quantityState, priceState, onDone, uri) }
