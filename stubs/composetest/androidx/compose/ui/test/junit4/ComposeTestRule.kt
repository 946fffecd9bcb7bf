// Stand-in for androidx.compose.ui:ui-test-junit4 (not served by the registry here): a rule that
// sees every compose root the app creates and settles the UI under Robolectric's paused looper.
package androidx.compose.ui.test.junit4

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.TestOwner
import androidx.compose.ui.test.allNodes
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

interface ComposeTestRule : TestRule, SemanticsNodeInteractionsProvider {
    /** Runs frames until nothing is due within a frame for a few rounds (capped, for endless animations). */
    fun waitForIdle()

    /** Runs frames and waits (in real time, for background work) until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 1_000, condition: () -> Boolean)
}

/** A rule that hosts no content itself: the test launches the activity. */
fun createEmptyComposeRule(): ComposeTestRule = RobolectricComposeTestRule()

private class RobolectricComposeTestRule : ComposeTestRule, TestOwner {
    private val created = mutableListOf<ViewRootForTest>()

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val previous = ViewRootForTest.onViewCreatedCallback
            ViewRootForTest.onViewCreatedCallback = { created += it; previous?.invoke(it) }
            rearmUiDispatcher()
            try {
                base.evaluate()
            } finally {
                ViewRootForTest.onViewCreatedCallback = previous
                created.clear()
            }
        }
    }

    /**
     * A network call that ends after a test resumes on Compose's (static) UI dispatcher, which posts to the
     * main looper; Robolectric then drops that looper's queue, and the dispatcher, still marked as
     * scheduled, would never run again. Posting its dispatch callback once more re-arms it.
     */
    private fun rearmUiDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(d)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        d.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    // Dialogs and sheets are roots of their own windows; only roots still attached count.
    override fun roots(): List<RootForTest> = created.filter { it.view.isAttachedToWindow }

    override fun waitForIdle(): Unit = whileChoreographerPaused {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        repeat(200) {
            looper.idleFor(Duration.ofMillis(16))
            val next = looper.nextScheduledTaskTime.toMillis()
            quiet = if (next != 0L && next <= SystemClock.uptimeMillis() + 16) 0 else quiet + 1
            if (quiet >= 3) return
        }
    }

    override fun waitUntil(timeoutMillis: Long, condition: () -> Boolean): Unit = whileChoreographerPaused {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            looper.idleFor(Duration.ofMillis(16))
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw ComposeTimeoutException("Condition still false after $timeoutMillis ms")
            Thread.sleep(10)
        }
    }

    /** Frames run only as the clock advances, so endless frame loops (a popup's position polling) can't stall the idling. */
    private inline fun whileChoreographerPaused(block: () -> Unit) {
        val was = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        try { block() } finally { ShadowChoreographer.setPaused(was) }
    }

    override fun onNode(matcher: SemanticsMatcher, useUnmergedTree: Boolean) =
        SemanticsNodeInteraction(this, matcher.description) { allNodes(useUnmergedTree).filter(matcher::matches) }

    override fun onAllNodes(matcher: SemanticsMatcher, useUnmergedTree: Boolean) =
        SemanticsNodeInteractionCollection(this, matcher.description) { allNodes(useUnmergedTree).filter(matcher::matches) }
}
