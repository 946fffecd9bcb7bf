package app.caldanex.venue

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Launches MainActivity with launch extras, e.g. `launch("slug" to "strikes", "pin" to "1234", "tab" to "more")`. */
internal fun launch(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> {
    // FileProvider keeps each authority's roots in a static cache; every Robolectric test has its own cache dir.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // A frame the test rule left scheduled (its waits pause the choreographer) would hold back the new window's
    // first traversal, which Robolectric's launch waits for without moving the clock.
    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
    return ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .apply { extras.forEach { (k, v) -> putExtra(k, v) } },
    )
}

/** Waits (through background network calls) until [text] shows somewhere. */
internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Waits until the app starts an activity with [action] and returns that intent. */
internal fun ComposeTestRule.waitForStarted(action: String): Intent {
    var found: Intent? = null
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    waitUntil(10_000) { found = generateSequence { app.nextStartedActivity }.firstOrNull { it.action == action }; found != null }
    return found!!
}
