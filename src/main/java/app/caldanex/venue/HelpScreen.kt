/*
 * Shows guests' open help requests to staff and keeps the list current. HelpScreen polls the feed
 * through loadAssistance every LIVE_POLL_MS while it is shown, and again on each manual refresh;
 * both write the same assistance and error states. AssistCats and assistCat map a request's
 * category key to a label, an icon and a mechanical flag. An unlisted key such as "towel" still
 * gets the label "Towel" and a fallback icon.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.feed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The kinds of help a guest can ask for; mechanical ones are the lane's machinery. */
internal val AssistCats = listOf(
    AssistCat("lane", "Lane problem", "\uD83C\uDFB3", true),
    AssistCat("ball_return", "Ball return", "\uD83D\uDD04", true),
    AssistCat("scoring", "Scoring screen", "\uD83D\uDDA5\uFE0F", true),
    AssistCat("shoes", "Shoes", "\uD83D\uDC5F", false),
    AssistCat("server", "Call a server", "\uD83D\uDE4B", false),
    AssistCat("bill", "The bill", "\uD83E\uDDFE", false),
    AssistCat("other", "Other", "\uD83D\uDCAC", false),
)

/** The category of [key]; an unknown key is shown as itself. */
internal fun assistCat(key: String): AssistCat =
    AssistCats.firstOrNull { it.key == key } ?: AssistCat(key, key.replaceFirstChar { it.uppercase() }, "\uD83D\uDD14", false)

/** Tab 2: guests' open help requests from the feed, polled while shown; staff reply on each card. */
@Composable
internal fun HelpScreen(state: VenueState) {
    val scope = rememberCoroutineScope()
    val assistance = remember { mutableStateOf<List<Assist>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Launched in the screen's scope, separate from the poll loop, so a refresh and a poll can
    // overlap; whichever ends last sets the list.
    val onRefresh: () -> Unit = { scope.launch { loadAssistance(state, assistance, error) } }
    // Keyed on the venue, so switching venue restarts polling; the loop is cancelled when the
    // screen leaves composition.
    LaunchedEffect(state.venueSlug) {
        while (true) {
            // Loads before the first delay, so the list fills as soon as the screen opens.
            loadAssistance(state, assistance, error)
            delay(LIVE_POLL_MS)
        }
    }
    val list = assistance.value
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Text("Help requests", color = TextC, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 12.dp))
        error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
        LazyColumn(Modifier.fillMaxSize()) {
            // With no requests only the empty-state item shows, since the items call adds nothing
            // for an empty list.
            if (list.isEmpty()) item(content = `ComposableSingletons$ScreensKt`.noHelpRequestsItem.unchecked())
            items(
                list.size,
                key = AssistanceItemsKey({ it.id }, list),
                contentType = AssistanceItemsContentType(AssistanceItemsDefaultContentType, list),
            ) { i -> with(AssistanceItemContent(list, state, scope, onRefresh)) { Content(i) } }
        }
    }
}

/** Reads the open help requests of the feed into [assistance]; a lost session signs out. */
private suspend fun loadAssistance(state: VenueState, assistance: MutableState<List<Assist>>, error: MutableState<String?>) {
    // Passes no station, so unlike fetchFeed the help list is not narrowed to the chosen one. A
    // success also clears an old error.
    runCatching { feed(state.venueSlug, true, null) }
        .onSuccess { assistance.value = it.assistance; error.value = null }
        .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
}
