/*
 * Test plumbing for Robolectric Compose tests of MainActivity. It provides a compose rule whose
 * waits step the paused main looper, an idling hook that forces pending layouts, a launcher that
 * passes string extras, and waits for text or for a started activity. The wait helpers call
 * waitUntil on the rule, which resolves to MainThreadComposeRule's override whenever that is the
 * rule in use, so every wait moves the looper forward.
 */
package app.caldanex.venue

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * The Compose test rule with composition effects on the main thread, as on a device (the rule's default
 * resumes them on its own dispatcher, off the main thread after a network call). Robolectric's main looper
 * is paused, so its waits run the looper and move its clock a frame at a time.
 */
@OptIn(ExperimentalTestApi::class)
class MainThreadComposeRule(private val rule: ComposeTestRule = createEmptyComposeRule(Dispatchers.Main)) : ComposeTestRule by rule {
    override fun apply(base: Statement, description: Description): Statement = rule.apply(object : Statement() {
        override fun evaluate() {
            // Registered inside the wrapped rule and removed in finally, because IdlingRegistry is
            // process-wide and a failed test would otherwise leave it for the next one.
            IdlingRegistry.getInstance().register(PendingLayoutPass)
            try { base.evaluate() } finally { IdlingRegistry.getInstance().unregister(PendingLayoutPass) }
        }
    }, description)

    /**
     * Each poll first runs 16 ms of the paused main looper, one frame, so posted work and frame
     * callbacks happen; without this the condition could never change between polls.
     */
    override fun waitUntil(timeoutMillis: Long, condition: () -> Boolean) =
        rule.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }
}

/**
 * A compose root lays out a changed node that can't resize it when its window next draws. Robolectric draws
 * no dialog window, so a text field in a dialog would keep that root busy for good: each idle check lays
 * out such roots (Robolectric's Espresso idling asks each registered idling resource).
 */
@OptIn(ExperimentalComposeUiApi::class)
private object PendingLayoutPass : IdlingResource {
    override fun getName() = "pending compose layout"
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    /**
     * Never reports busy: its work is the layout pass done each time Espresso asks, so the
     * callback registration is never needed.
     */
    override fun isIdleNow(): Boolean {
        // Visits every window Robolectric tracks, dialogs included, and drops names whose root
        // view is gone.
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::composeRoots)
            .filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        return true
    }

    /**
     * A depth-first search that stops descending at each compose root it finds.
     */
    private fun composeRoots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::composeRoots)?.toList().orEmpty()
}

/** Launches MainActivity with launch extras, e.g. `launch("slug" to "strikes", "pin" to "1234", "tab" to "more")`. */
internal fun launch(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> {
    // FileProvider keeps each authority's roots in a static cache; every Robolectric test has its own cache dir.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // getDeclaredField throws if FileProvider has no field by that name, and every extra is put as
    // a string.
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
    // nextStartedActivity removes each intent it returns, so intents started before the match are
    // dropped and later polls carry on from where this one stopped.
    waitUntil(10_000) { found = generateSequence { app.nextStartedActivity }.firstOrNull { it.action == action }; found != null }
    // Not null here, since waitUntil throws on timeout instead of returning.
    return found!!
}
