// The start command's launcher (README "Start"): does the host's part and no more. It starts the
// backend stand-in, launches MainActivity under Robolectric with the launch extras given as system
// properties (launch.slug, launch.pin, launch.tab, launch.more) and prints the texts on screen.
package stubs.launcher

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.caldanex.venue.MainActivity
import app.caldanex.venue.MainThreadComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class Launch {
    @get:Rule val compose = MainThreadComposeRule()

    @Test
    fun start() {
        Backend.start()
        Backend.reset()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        listOf("slug", "pin", "tab", "more").forEach { k -> System.getProperty("launch.$k")?.let { intent.putExtra(k, it) } }
        ActivityScenario.launch<MainActivity>(intent)
        // Lets the first network round trips land before reading the screen.
        val until = System.currentTimeMillis() + 3_000
        compose.waitUntil(5_000) { System.currentTimeMillis() > until }
        val texts = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) }
        println("== MainActivity shows ==")
        texts.filter { it.isNotBlank() }.forEach { println("  $it") }
    }
}
