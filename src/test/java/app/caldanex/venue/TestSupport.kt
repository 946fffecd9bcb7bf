package app.caldanex.venue

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

/** Launches MainActivity with launch extras, e.g. `launch("slug" to "strikes", "pin" to "1234", "tab" to "more")`. */
internal fun launch(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> =
    ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .apply { extras.forEach { (k, v) -> putExtra(k, v) } },
    )

/** Waits (through background network calls) until [text] shows somewhere. */
internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
