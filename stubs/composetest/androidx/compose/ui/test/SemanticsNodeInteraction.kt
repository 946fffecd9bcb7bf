// Stand-in for androidx.compose.ui:ui-test (not served by the registry here): node handles,
// their assertions and their actions, run through the nodes' own semantics actions.
package androidx.compose.ui.test

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import kotlin.math.abs
import kotlin.math.sign

/** One node, looked up afresh on every use. */
class SemanticsNodeInteraction internal constructor(
    internal val owner: TestOwner,
    private val description: String,
    private val select: () -> List<SemanticsNode>,
) {
    fun fetchSemanticsNode(errorMessageOnFail: String? = null): SemanticsNode {
        val found = select()
        if (found.size != 1) {
            throw AssertionError("${errorMessageOnFail ?: "Failed"}: expected exactly 1 node ($description), found ${found.size}")
        }
        return found[0]
    }

    fun assertExists(errorMessageOnFail: String? = null): SemanticsNodeInteraction {
        fetchSemanticsNode(errorMessageOnFail ?: "assertExists")
        return this
    }

    fun assertDoesNotExist() {
        val n = select().size
        if (n != 0) throw AssertionError("assertDoesNotExist: $n node(s) ($description)")
    }
}

/** Every matching node, looked up afresh on every use. */
class SemanticsNodeInteractionCollection internal constructor(
    internal val owner: TestOwner,
    private val description: String,
    private val select: () -> List<SemanticsNode>,
) {
    fun fetchSemanticsNodes(atLeastOneRootRequired: Boolean = true, errorMessageOnFail: String? = null): List<SemanticsNode> =
        select()

    operator fun get(index: Int) =
        SemanticsNodeInteraction(owner, "$description[$index]") { listOfNotNull(select().getOrNull(index)) }
}

fun SemanticsNodeInteractionCollection.onFirst() = get(0)

fun SemanticsNodeInteractionCollection.assertCountEquals(expectedSize: Int): SemanticsNodeInteractionCollection {
    val n = fetchSemanticsNodes().size
    if (n != expectedSize) throw AssertionError("expected $expectedSize node(s), found $n")
    return this
}

/** Placed, and with some of its clipped bounds inside a shown window. */
fun SemanticsNodeInteraction.assertIsDisplayed(): SemanticsNodeInteraction {
    val node = fetchSemanticsNode("assertIsDisplayed")
    val view = (node.root as ViewRootForTest).view
    val b = node.boundsInWindow
    if (!node.layoutInfo.isPlaced || !view.isShown || b.width <= 0f || b.height <= 0f) {
        throw AssertionError("assertIsDisplayed: node is not displayed")
    }
    return this
}

/** Runs the click action of the node or of its nearest clickable ancestor; a disabled one ignores it, like a touch. */
fun SemanticsNodeInteraction.performClick(): SemanticsNodeInteraction {
    val node = fetchSemanticsNode("performClick")
    val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        ?: throw AssertionError("performClick: no click action on the node or above it")
    if (SemanticsProperties.Disabled !in target.config) target.config[SemanticsActions.OnClick].action?.invoke()
    owner.waitForIdle()
    return this
}

/** Focuses the field, then types [text] at the cursor. */
fun SemanticsNodeInteraction.performTextInput(text: String) {
    fetchSemanticsNode("performTextInput").config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
    owner.waitForIdle()
    val node = fetchSemanticsNode("performTextInput")
    if (SemanticsActions.InsertTextAtCursor !in node.config) throw AssertionError("performTextInput: not a text field")
    node.config[SemanticsActions.InsertTextAtCursor].action?.invoke(AnnotatedString(text))
    owner.waitForIdle()
}

fun SemanticsNodeInteraction.performTextReplacement(text: String) {
    val node = fetchSemanticsNode("performTextReplacement")
    if (SemanticsActions.SetText !in node.config) throw AssertionError("performTextReplacement: not a text field")
    node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    owner.waitForIdle()
}

fun SemanticsNodeInteraction.performTextClearance() = performTextReplacement("")

/** Scrolls the nearest scrollable ancestor by the least amount that brings the node into its viewport. */
fun SemanticsNodeInteraction.performScrollTo(): SemanticsNodeInteraction {
    val node = fetchSemanticsNode("performScrollTo")
    val scroller = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
        ?: throw AssertionError("performScrollTo: no scrollable ancestor")
    val viewport = scroller.boundsInRoot
    val target = Rect(node.positionInRoot, node.size.toSize())
    fun delta(a: Float, b: Float) = if (sign(a) == sign(b)) (if (abs(a) < abs(b)) a else b) else 0f
    scroller.config[SemanticsActions.ScrollBy].action?.invoke(
        delta(target.left - viewport.left, target.right - viewport.right),
        delta(target.top - viewport.top, target.bottom - viewport.bottom),
    )
    owner.waitForIdle()
    return this
}
