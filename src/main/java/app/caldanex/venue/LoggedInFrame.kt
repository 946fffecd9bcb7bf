package app.caldanex.venue

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.caldanex.core.staff.feed
import kotlinx.coroutines.delay

/**
 * Signed-in frame: venue name on top, the bottom tabs (live orders, point of sale, help requests,
 * More), and a More entry's screen while one is open. [deepTab]/[deepMore] pick the first view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoggedInFrame(state: VenueState, printers: PrinterManager, deepTab: String?, deepMore: String?) {
    val tab = remember {
        mutableStateOf(if (deepMore == "assistance") 2 else if (deepTab == "more") 3 else 0)
    }
    val open = remember {
        mutableStateOf(if (deepTab == "more" && moreEntries.any { it.key == deepMore }) deepMore else null)
    }
    val bypassLock = remember { mutableStateOf(false) }
    val attention = remember { mutableIntStateOf(0) }
    // A light feed poll for the More tab's badge: 2 while a display is offline, 1 while a help
    // request is open.
    LaunchedEffect(state.venueSlug) {
        while (true) {
            runCatching { feed(state.venueSlug, true, null) }.onSuccess { f ->
                attention.intValue = if (f.panels.any { it.isOffline }) 2 else if (f.assistance.any { it.status == "open" }) 1 else 0
            }
            delay(LIVE_POLL_MS)
        }
    }
    val entry = open.value.takeIf { tab.value == 3 }
    BackHandler(entry != null) { open.value = null }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            if (entry == null) TopAppBar(
                title = { Text(state.venueName, color = TextC) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
        bottomBar = { NavigationBarContent(state, tab, bypassLock, attention.intValue) },
    ) { pad ->
        Box(Modifier.padding(pad)) {
            when (tab.value) {
                0 -> LiveOrdersScreen(state, printers, openHelp = { tab.value = 2 }, openDisplays = { tab.value = 3; open.value = "displays" })
                1 -> if (state.ordering) PosScreen(state)
                2 -> HelpScreen(state)
                else -> if (entry != null) MoreEntryScreen(entry, state, printers) { open.value = null } else MoreHub { open.value = it }
            }
        }
    }
}
