package app.caldanex.venue

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Takes a nullable Uri and forwards null as is. This class does no check, so uploadPickedLogo must
 * handle a null Uri.
 */
class LogoPickedAction(private val scope: CoroutineScope, private val uploading: MutableState<Boolean>, private val picking: MutableState<Boolean>, private val context: Context, private val venueState: VenueState, private val logoUrl: MutableState<String>, private val logoError: MutableState<String>, private val onDone: () -> Unit) : (Uri?) -> Unit { override fun invoke(uri: Uri?) = uploadPickedLogo(scope, uploading, picking, context, venueState, logoUrl, logoError, onDone, uri) }
