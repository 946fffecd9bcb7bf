/*
 * Lists the venue's displays in a scaffold with a back button. Three remembered states (loading,
 * displays, error) are filled by DisplaysLoad in an effect keyed on the venue slug. The list then
 * shows an error line, a count of offline displays, a loading or empty placeholder, and one card
 * per display.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.StaffDisplay

/**
 * More → Displays: the venue's displays with their state, signal and timings, a banner counting
 * those that stopped responding, and a load error as a line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DisplaysScreen(state: VenueState, onBack: () -> Unit) {
    // remember keeps these states across recompositions so a reload does not reset them.
    val loading = remember { mutableStateOf(true) }
    val displays = remember { mutableStateOf<List<StaffDisplay>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Keyed on the slug, so a slug change cancels the running load and starts a new one.
    LaunchedEffect(state.venueSlug) { DisplaysLoad(loading, state, displays, error)(this) }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Displays", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val list = displays.value
        // Only offline displays are counted for the banner row.
        val down = list.filter { it.isOffline }
        LazyColumn(Modifier.padding(pad).padding(horizontal = 16.dp, vertical = 12.dp)) {
            error.value?.let { e -> item { DisplayErrorItem(e)(this) } }
            if (down.isNotEmpty()) item { DisplayCountRow(down)(this) }
            // The placeholders appear only while the list is empty: loading while the fetch runs,
            // "no displays" only when it ended without an error.
            if (list.isEmpty()) {
                if (loading.value) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
                else if (error.value == null) item(content = `ComposableSingletons$ScreensKt`.noDisplaysItem.unchecked())
            }
            // Items are keyed by display id so rows keep their state across reloads; LazyColumn
            // requires these keys to be unique.
            items(
                count = list.size,
                key = DisplaysKeyLookup({ (it as StaffDisplay).id }, list).unchecked(),
                contentType = DisplaysContentTypeLookup(DisplaysNullType, list),
            ) { i -> DisplayItemContent(list)(this, i) }
        }
    }
}
