/*
 * Acts as the app root, choosing between a resume spinner, the login form and the signed-in frame.
 * The choice follows `state.resuming` and `state.loggedIn`. A one-time effect either signs in with
 * the launch's slug and pin or tries to resume the saved session. The login form's cells are
 * rebuilt whenever `loggedIn` changes. The deep-link tab pair is consumed by the first signed-in
 * frame.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The app's entry composable: signs in with the launch extras or resumes the saved session, then
 * shows a spinner while resuming, the login screen, or the signed-in frame.
 */
@Composable
fun RootScreen(state: VenueState, printers: PrinterManager, slug: String?, pin: String?, deepTab: String?, deepMore: String?) {
    // The form starts afresh after each sign-out; a failed sign-in from the extras keeps its error.
    val slugCell = remember(state.loggedIn) { mutableStateOf(slug ?: state.venueSlug) }
    val pinCell = remember(state.loggedIn) { mutableStateOf("") }
    val errCell = remember(state.loggedIn) { mutableStateOf("") }
    // Not keyed on loggedIn, so the busy flag carries over across sign-outs.
    val busyCell = remember { mutableStateOf(false) }
    // The launch's deep link picks the first signed-in view only, not the one after a sign-out.
    val deep = remember { mutableStateOf(deepTab to deepMore) }
    LaunchedEffect(Unit) {
        if (slug != null && pin != null) {
            loginSubmit(slugCell, mutableStateOf(pin), state, errCell, busyCell)
            // Cleared whether or not the sign-in succeeded, so the spinner always gives way to the
            // login screen or to the frame.
            state.resuming = false
        } else {
            // resumeSession leaves resuming set when it throws, so the login screen is shown here.
            runCatching { state.resumeSession() }.onFailure { state.resuming = false }
        }
    }
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Amber, onPrimary = AmberInk, background = Surface2, onBackground = TextC,
            surface = Surface, onSurface = TextC, surfaceVariant = Surface2, onSurfaceVariant = DimC,
            outline = LineC, error = Bad,
        ),
    ) {
        // resuming is checked first, so the login form never flashes while a saved session is
        // still being restored.
        when {
            state.resuming -> Box(Modifier.fillMaxSize().background(Surface2), content = `ComposableSingletons$ScreensKt`.loadingBox.unchecked())
            !state.loggedIn -> LoginScreen(state, slugCell, pinCell, errCell, busyCell)
            else -> {
                LoggedInFrame(state, printers, deep.value.first, deep.value.second)
                // Runs after this composition has committed. Only the first signed-in composition
                // receives the deep-link values; later recompositions pass nulls.
                SideEffect { deep.value = null to null }
            }
        }
    }
}
