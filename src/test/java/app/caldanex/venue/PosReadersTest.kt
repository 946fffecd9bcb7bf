/*
 * Drives the point-of-sale tab and More → Card readers in the running app, checking cart totals,
 * cash and card sales and reader connections against backend orders and the payment SDK's
 * simulator. Each test resets the backend and seeds a food menu plus a counter spot and a lane
 * spot. Sales tests connect a simulated Bluetooth reader through TerminalService, shared process
 * state that teardown disconnects and idles so the next test starts with no reader. Taps pick −/+
 * buttons by index, so their order on screen is part of each test's meaning.
 */
package app.caldanex.venue

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.stripe.stripeterminal.sim.SimulatedAccount
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

/** The point-of-sale tab and More → Card readers, through MainActivity against the backend and SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PosReadersTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() {
        Backend.start(); Backend.reset()
        // Counter is added first with kind counter; the cart test expects it preselected.
        Backend.seedMenu("food"); Backend.addSpot("Counter", kind = "counter"); Backend.addSpot("Lane 1")
    }

    // The reader stays connected across tests otherwise (one SDK per process).
    @After fun disconnect() {
        // lastError is cleared too, since it lives on TerminalService and would survive into the
        // next test.
        TerminalService.disconnect(); TerminalService.lastError = null
        // Runs pending main-looper work so the disconnect's callbacks finish before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * No tab extra, so the test switches to Order itself; the description sits on an inner node,
     * hence the unmerged tree.
     */
    private fun pos() = launch("slug" to "strikes", "pin" to "1234").also {
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Order"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Order", useUnmergedTree = true).performClick()
        rule.waitForText("Loaded fries")
    }

    /**
     * Substring match, so amounts embedded in longer lines count.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** The [i]th −/+ button on screen (menu rows first, then the cart's lines). */
    private fun tap(desc: String, i: Int) = rule.onAllNodes(hasContentDescription(desc))[i].performClick()

    private fun connectSimulatedReader() {
        // simulated = true uses the SDK's simulator; the first reader found is connected with no
        // location.
        TerminalService.discover(TerminalService.ReaderKind.BLUETOOTH, simulated = true)
        rule.waitUntil(10_000) { TerminalService.discovered.isNotEmpty() }
        TerminalService.connect(TerminalService.discovered[0], TerminalService.ReaderKind.BLUETOOTH, null)
        rule.waitUntil(10_000) { TerminalService.isConnected }
    }

    @Test fun cartAddsAndRemovesWithTotalsAndSpot() = pos().use {
        // Indexes 0 and 1 are the first two menu rows: two Loaded fries and one of the next item.
        tap("Add", 0); tap("Add", 0); tap("Add", 1)
        // The last two amounts add up to the third: 29.97 + 2.47 = 32.44.
        listOf("2× Loaded fries", "$29.97", "$2.47", "$32.44").forEach { assertTrue(it, shown(it)) }
        tap("Less", 0)
        // One fries fewer takes 29.97 − 20.98 = 8.99 off, and again 20.98 + 1.73 = 22.71.
        listOf("1× Loaded fries", "$20.98", "$1.73", "$22.71").forEach { assertTrue(it, shown(it)) }
        fun selected(label: String) = rule.onNodeWithText(label).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected)
        // Counter starts selected; picking Lane 1 deselects it, so only one spot is selected at a
        // time.
        assertEquals(true, selected("Counter"))
        rule.onNodeWithText("Lane 1").performClick()
        assertEquals(true, selected("Lane 1"))
        assertEquals(false, selected("Counter"))
    }

    @Test fun cashSaleRefusesTooLittleThenShowsTheChange() = pos().use {
        // Row 3 adds the item that shows as Cheeseburger in the cart, for a total of $16.23.
        tap("Add", 3)
        rule.onNodeWithText("Lane 1").performClick()
        rule.onNodeWithText("Cash").performClick()
        rule.onNodeWithText("Amount").performTextInput("10")
        rule.onNodeWithText("Confirm").performClick()
        // 10.00 is below 16.23, so the sale is refused before any order exists.
        rule.waitForText("Tendered $10.00 is less than the total $16.23")
        assertTrue(Backend.venue.orders.isEmpty())
        rule.onNodeWithText("Amount").performTextReplacement("20")
        rule.onNodeWithText("Confirm").performClick()
        // 20.00 − 16.23 = 3.77 change; the order is numbered 1001.
        rule.waitForText("Change $3.77")
        rule.onNodeWithText("Sale 1001").assertExists()
        val o = Backend.venue.orders.single()
        assertEquals(listOf("paid", "cash", "Lane 1"), listOf(o.paymentStatus, o.payMethod, o.spot?.label))
        // A finished sale empties the cart.
        assertTrue(!shown("1× Cheeseburger"))
    }

    @Test fun cardSaleNeedsAReaderThenCollectsAndClearsTheCart() = pos().use {
        tap("Add", 3)
        rule.onNodeWithText("Charge").performClick()
        rule.waitForText("Connect a reader first")
        assertTrue(Backend.venue.orders.isEmpty())
        rule.onNodeWithText("Clear cart").performClick()
        // Clearing the cart also removes the reader warning.
        assertTrue(!shown("Connect a reader first"))
        tap("Add", 3)
        connectSimulatedReader()
        rule.onNodeWithText("Charge").performClick()
        // The toast carries the amount and the order number.
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Paid $16.23 · 1001" }
        rule.waitUntil(10_000) { !shown("1× Cheeseburger") }
        assertTrue(!shown("Approved"))
        assertEquals("paid", Backend.venue.orders.single().paymentStatus)
    }

    @Test fun cardPaymentInFlightCanBeCancelled() = pos().use {
        tap("Add", 3)
        connectSimulatedReader()
        rule.onNodeWithText("Charge").performClick()
        rule.waitForText("Present card…")
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForText("Canceled")
        assertTrue(shown("1× Cheeseburger"))
        // The order exists before the card is presented and stays unpaid after a cancel.
        assertEquals("unpaid", Backend.venue.orders.single().paymentStatus)
    }

    @Test fun aPaymentCancelledWhileItIsRetrievedIsNeverCollected() = pos().use {
        connectSimulatedReader()
        // A 500 usd intent is made on the simulated account directly; its secret goes to
        // collectAndConfirm.
        val secret = SimulatedAccount.createPaymentIntent(500, "usd")
        var approved = false
        TerminalService.collectAndConfirm(secret) { approved = true }
        // Cancels at once, while the intent is still being retrieved.
        TerminalService.cancelPayment()
        // Advancing the looper three seconds runs any delayed collection; the intent still needs a
        // payment method, so it was never collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(approved)
        assertEquals(SimulatedAccount.Status.REQUIRES_PAYMENT_METHOD, SimulatedAccount.paymentIntent(secret)!!.status)
    }

    @Test fun drawerButtonShowsTheDrawerState() = pos().use {
        rule.onNodeWithText("Drawer").performClick()
        rule.waitForText("Drawer closed.")
        rule.onNodeWithText("Close").performClick()
        // The drawer is opened with 5000 cents, shown as $50.00.
        Backend.openDrawer(5000)
        rule.onNodeWithText("Drawer").performClick()
        rule.waitForText("Expected in drawer $50.00")
        assertTrue(shown("float $50.00"))
    }

    @Test fun readersOfEachKindConnectAndDisconnectAndATokenFailureShows() =
        launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "readers").use {
            rule.waitForText("Tap to Pay")
            rule.onNodeWithText("No reader connected").assertExists()
            rule.onNodeWithText("Tap to Pay").performClick()
            rule.waitForText("No card readers found")
            // The only toggleable node is the simulated-readers switch; before it is on, discovery
            // found no readers.
            rule.onNode(SemanticsMatcher("switch") { SemanticsProperties.ToggleableState in it.config }).performClick()
            // Each kind finds its own simulator serial, and each connect then disconnect ends back
            // at No reader connected.
            for ((kind, serial) in listOf("Tap to Pay" to "SIMULATOR-TAP-TO-PAY", "Bluetooth" to "SIMULATOR-BLUETOOTH", "Internet" to "SIMULATOR-INTERNET")) {
                rule.onNodeWithText(kind).performClick()
                rule.waitForText(serial)
                rule.onNodeWithText("Connect").performClick()
                rule.waitForText("Connected: $serial")
                rule.onNodeWithText("Disconnect").performClick()
                rule.waitForText("No reader connected")
            }
            // Resetting the backend mid-test makes the reader's token request fail, and the error
            // shows as unauthorized.
            Backend.reset()
            rule.onNodeWithText("Tap to Pay").performClick()
            rule.waitForText("SIMULATOR-TAP-TO-PAY")
            rule.onNodeWithText("Connect").performClick()
            rule.waitForText("unauthorized")
        }
}
