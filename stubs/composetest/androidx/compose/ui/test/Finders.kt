// Stand-in for androidx.compose.ui:ui-test (not served by the registry here): the matchers and
// finders the tests use, under the real API's names, reading the live semantics trees.
package androidx.compose.ui.test

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** What the finders need from the rule: the compose roots on screen and a way to let them settle. */
internal interface TestOwner {
    fun roots(): List<RootForTest>
    fun waitForIdle()
}

/** Finds nodes in the compose roots on screen. */
interface SemanticsNodeInteractionsProvider {
    fun onNode(matcher: SemanticsMatcher, useUnmergedTree: Boolean = false): SemanticsNodeInteraction
    fun onAllNodes(matcher: SemanticsMatcher, useUnmergedTree: Boolean = false): SemanticsNodeInteractionCollection
}

/** A named test on one semantics node. */
class SemanticsMatcher(val description: String, private val matcher: (SemanticsNode) -> Boolean) {
    fun matches(node: SemanticsNode): Boolean = matcher(node)
    override fun toString() = description
}

/** Text or editable text equal to (or containing) [text]. */
fun hasText(text: String, substring: Boolean = false, ignoreCase: Boolean = false) =
    SemanticsMatcher("text ${if (substring) "contains" else "="} '$text'") { node ->
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        texts.any { if (substring) it.contains(text, ignoreCase) else it.equals(text, ignoreCase) }
    }

/** Content description equal to (or containing) [value]. */
fun hasContentDescription(value: String, substring: Boolean = false, ignoreCase: Boolean = false) =
    SemanticsMatcher("content description ${if (substring) "contains" else "="} '$value'") { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            .any { if (substring) it.contains(value, ignoreCase) else it.equals(value, ignoreCase) }
    }

fun hasTestTag(testTag: String) =
    SemanticsMatcher("test tag = '$testTag'") { it.config.getOrNull(SemanticsProperties.TestTag) == testTag }

/** Every node of every attached root, depth first, after the UI has settled and been laid out (as the real rule does). */
@OptIn(ExperimentalComposeUiApi::class)
internal fun TestOwner.allNodes(useUnmergedTree: Boolean): List<SemanticsNode> {
    waitForIdle()
    roots().forEach { (it as? ViewRootForTest)?.measureAndLayoutForTest() }
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        out += node
        node.children.forEach(::walk)
    }
    roots().forEach { root ->
        walk(if (useUnmergedTree) root.semanticsOwner.unmergedRootSemanticsNode else root.semanticsOwner.rootSemanticsNode)
    }
    return out
}

fun SemanticsNodeInteractionsProvider.onNodeWithText(
    text: String, substring: Boolean = false, ignoreCase: Boolean = false, useUnmergedTree: Boolean = false,
) = onNode(hasText(text, substring, ignoreCase), useUnmergedTree)

fun SemanticsNodeInteractionsProvider.onAllNodesWithText(
    text: String, substring: Boolean = false, ignoreCase: Boolean = false, useUnmergedTree: Boolean = false,
) = onAllNodes(hasText(text, substring, ignoreCase), useUnmergedTree)

fun SemanticsNodeInteractionsProvider.onNodeWithContentDescription(
    label: String, substring: Boolean = false, ignoreCase: Boolean = false, useUnmergedTree: Boolean = false,
) = onNode(hasContentDescription(label, substring, ignoreCase), useUnmergedTree)

fun SemanticsNodeInteractionsProvider.onNodeWithTag(testTag: String, useUnmergedTree: Boolean = false) =
    onNode(hasTestTag(testTag), useUnmergedTree)

/** Thrown by waitUntil when the condition stays false past the timeout. */
class ComposeTimeoutException(message: String?) : Throwable(message)
