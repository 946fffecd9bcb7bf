/*
 * Drives More → Printers in the running app: station printers known to the backend, and this
 * device's own printer found through the Star SDK. Tests reset the backend and the SDK's static
 * print log, and teardown clears the system property that seeds device discovery. Helpers sign in
 * with optional navigation extras, flatten backend printers into comparable rows, wait for a toast
 * and count matching nodes. The device printer test launches twice, so it also checks that pairing
 * survives a new launch and that unpairing clears the stored printer id.
 */
package app.caldanex.venue

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.caldanex.core.CaldaNex
import com.starmicronics.stario10.StarPrinter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

/** More → Printers (station printers and this device's printer) through MainActivity against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PrintersScreenTest {
    @get:Rule val rule = MainThreadComposeRule()

    /**
     * printLog is static SDK state, so it is cleared or jobs from earlier tests would count.
     */
    @Before fun setUp() { Backend.start(); Backend.reset(); StarPrinter.printLog.clear() }

    /**
     * Removes the property the device printer test sets, so discovery in other tests finds
     * nothing.
     */
    @After fun tearDown() { System.clearProperty("stario10.printers") }

    /**
     * Sign-in extras are always sent; with none extra, the app opens its default tab.
     */
    private fun signIn(vararg more: Pair<String, String>) = launch("slug" to Backend.slug, "pin" to Backend.pin, *more)
    private fun openPrinters() = signIn("tab" to "more", "more" to "printers")
    /**
     * Each printer becomes a five-field list so a whole table compares in one assertEquals.
     */
    private fun printers() = synchronized(Backend) { Backend.venue.printers.map { listOf(it.mac, it.name, it.station, it.role, it.claimed) } }
    private fun toastIs(text: String) = rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text }
    /**
     * substring goes positionally as onAllNodesWithText's second argument.
     */
    private fun count(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    @Test fun newPrinterIsClaimedEditedTestedAndDeletedAfterAsking() {
        // A poll makes an unclaimed printer appear as New printer; the id fetches its jobs later.
        val id = Backend.printerPoll("00:11:62:00:00:01")
        openPrinters().use {
            rule.waitForText("New printer")
            // Online and paper status come from the poll.
            listOf("Online", "Paper: ok").forEach { rule.onNodeWithText(it).assertExists() }
            rule.onNodeWithText("Claim").performClick()
            rule.onNodeWithText("Name").performTextInput("Grill")
            rule.onNodeWithText("Station").performTextInput("kitchen")
            rule.onNodeWithText("Role").performTextInput("orders")
            // Index 1 is the dialog's Claim button; index 0 is the card's own.
            rule.onAllNodesWithText("Claim")[1].performClick()
            rule.waitForText("Grill")
            assertEquals(listOf(listOf("00:11:62:00:00:01", "Grill", "kitchen", "orders", true)), printers())
            rule.onNodeWithText("Edit").performClick()
            rule.onNodeWithText("Name").performTextReplacement("Hot line")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Hot line")
            rule.onNodeWithText("Test").performClick()
            toastIs("Test chit sent to Hot line")
            // Exactly one job reached the printer, and it starts with Test chit.
            assertTrue(Backend.printJobs(id).single().startsWith("Test chit"))
            rule.onNodeWithText("Delete").performClick()
            rule.waitForText("Delete printer?")
            // Asking deletes nothing yet.
            assertEquals(1, printers().size)
            // Index 1 is the dialog's confirming Delete, not the card's button.
            rule.onAllNodesWithText("Delete")[1].performClick()
            rule.waitForText("No station printers yet")
            assertEquals(0, printers().size)
        }
    }

    @Test fun unclaimedPrinterIsDismissedAndOneIsAddedByHand() {
        Backend.printerPoll("00:11:62:00:00:09")
        openPrinters().use {
            rule.waitForText("New printer")
            rule.onNodeWithText("Dismiss").performClick()
            toastIs("Dismissed printer")
            rule.waitForText("No station printers yet")
            rule.onNodeWithText("Add printer manually").performClick()
            rule.onNodeWithText("MAC address").performTextInput("00:11:62:00:00:02")
            rule.onNodeWithText("Name").performTextInput("Bar printer")
            rule.onNodeWithText("Station").performTextInput("bar")
            rule.onNodeWithText("Role").performTextInput("orders")
            rule.onNodeWithText("Add").performClick()
            rule.waitForText("Bar printer")
            // A printer added by hand has never polled, so it shows Offline while being stored as
            // claimed.
            rule.onNodeWithText("Offline").assertExists()
            assertEquals(listOf(listOf("00:11:62:00:00:02", "Bar printer", "bar", "orders", true)), printers())
        }
    }

    @Test fun setupGuideOpensClosesAndCopiesThePollUrl() = openPrinters().use {
        rule.waitForText("How to set up a station printer")
        rule.onNodeWithText("How to set up a station printer").performClick()
        // The guide text shows once while open and is gone after the second click.
        assertEquals(1, count("Turn CloudPRNT on", substring = true))
        rule.onNodeWithText("Copy").performClick()
        val clip = (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The poll URL is the base URL, /api/print/ and the venue slug.
        assertEquals("${CaldaNex.BASE_URL}/api/print/${Backend.slug}", clip.getItemAt(0).text)
        assertEquals("Poll URL copied", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("How to set up a station printer").performClick()
        assertEquals(0, count("Turn CloudPRNT on", substring = true))
    }

    @Test fun devicePrinterIsFoundPairedKeptAcrossLaunchesTestedAndUnpaired() {
        // The printer SDK's discovery reads this property, so it finds TSP100 over Bluetooth.
        System.setProperty("stario10.printers", "Bluetooth:00:11:62:AA:BB:CC:TSP100")
        openPrinters().use {
            rule.waitForText("Test print")
            rule.onNodeWithText("Test print").performClick()
            // Test print before pairing reports No printer paired, so that text shows twice.
            rule.waitUntil(10_000) { count("No printer paired") == 2 }   // the chip, and the status it reports
            rule.onNodeWithText("Discover").performClick()
            rule.waitForText("TSP100")
            rule.onNodeWithText("Stop").performClick()
            // Stop ends discovery, and its button goes away.
            rule.onNodeWithText("Stop").assertDoesNotExist()
            rule.onNodeWithText("Pair").performClick()
            rule.waitForText("TSP100 · Bluetooth")
        }
        // A second launch with no navigation extras lands on the default tab.
        signIn().use {
            rule.waitForText("TSP100 · Bluetooth")   // kept across launches: the live orders tab's printer chip
            rule.onNodeWithContentDescription("More", useUnmergedTree = true).performClick()
            rule.onNodeWithText("Printers").performClick()
            rule.onNodeWithText("Test print").performClick()
            rule.waitUntil(10_000) { StarPrinter.printLog.size == 1 }
            // With the pairing kept, Test print reaches the printer and logs one job.
            assertTrue(StarPrinter.printLog.single().contains("Printer connected"))
            rule.onNodeWithText("Unpair").performClick()
            rule.waitForText("No printer paired")
        }
        // Unpairing removes printerId from the venue preferences, so a later launch starts with no
        // paired printer.
        assertNull(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("venue", 0).getString("printerId", null))
    }
}
