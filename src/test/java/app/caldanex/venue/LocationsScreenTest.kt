/*
 * Drives the Locations screen of the running app through Compose semantics and checks each action
 * against the backend's venue state. Every test starts and resets the backend, seeds what it
 * needs, then launches with sign-in and navigation extras that land on More → Locations. Helpers
 * read venue state under the Backend lock, wait for text to disappear, and read the system
 * clipboard. Each venue read follows a UI wait that proves the matching request has landed, so the
 * reads and the screen agree.
 */
package app.caldanex.venue

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.caldanex.core.CaldaNex
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.Venue

/** More → Locations & QR through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationsScreenTest {
    @get:Rule val rule = MainThreadComposeRule()

    /**
     * start runs before reset, so every test sees a running backend with no venue data left from
     * an earlier test.
     */
    @Before fun backend() { Backend.start(); Backend.reset() }

    private fun openLocations() = launch("slug" to Backend.slug, "pin" to Backend.pin, "tab" to "more", "more" to "locations")
    /**
     * The read runs while holding the Backend monitor, so it never sees the venue halfway through
     * a request the app is sending.
     */
    private fun <T> venue(read: Venue.() -> T) = synchronized(Backend) { Backend.venue.read() }
    /**
     * Polls for up to ten seconds until no node shows the text; if the text stays, the test fails
     * on the timeout.
     */
    private fun waitGone(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    /**
     * primaryClip is force-unwrapped, so this throws if nothing was copied; only the first item's
     * text is returned.
     */
    private fun clipboard() = (ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test fun areaIsAddedEditedAndDeletedAfterAsking() {
        // Two menus exist so the area editor can switch from the first, Food, to the second, Bar.
        Backend.seedMenu("food"); Backend.seedMenu("bar")
        openLocations().use {
            rule.waitForText("No locations yet. Add an area, then its spots.")
            rule.onNodeWithText("Add area").performClick()
            rule.onNodeWithText("Name").performTextInput("Patio")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("PATIO")
            // With no menu picked in the dialog, the new area shows Food, the first seeded menu.
            rule.onNodeWithText("Menu: Food").assertExists()
            rule.onNodeWithContentDescription("Edit area").performClick()
            rule.onNodeWithText("Name").performTextReplacement("Terrace")
            // Clicking the current menu's name opens the picker, and clicking Bar selects it.
            rule.onNodeWithText("Food").performClick()
            rule.onNodeWithText("Bar").performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Menu: Bar")
            rule.onNodeWithText("TERRACE").assertExists()
            rule.onNodeWithContentDescription("Delete area").performClick()
            rule.waitForText("Delete area?")
            // The confirm dialog is showing but the area still exists: asking alone deletes
            // nothing.
            assertEquals(1, venue { locations.size })
            rule.onNodeWithText("Delete").performClick()
            waitGone("TERRACE")
            assertEquals(0, venue { locations.size })
        }
    }

    @Test fun spotsAreAddedSortedDeletedAfterAskingAndOpenTheirQrView() {
        // T9 is seeded before launch, so sorting is checked against a label that was already
        // loaded.
        Backend.addSpot("T9")
        openLocations().use {
            rule.waitForText("T9")
            rule.onNodeWithText("Add spot").performClick()
            rule.onNodeWithText("Label").performTextInput("B1")
            rule.onNodeWithText("🎳 Lane").performClick()
            rule.onNodeWithText("Add").performClick()
            rule.waitForText("B1")
            rule.onNodeWithText("Add several").performClick()
            // Bulk add with To 3 and prefix T yields T1, T2 and T3, as the labels listed below
            // expect.
            rule.onNodeWithText("To").performTextInput("3")
            rule.onNodeWithText("Prefix").performTextInput("T")
            rule.onNodeWithText("Add").performClick()
            rule.waitForText("T3")
            val labels = listOf("B1", "T1", "T2", "T3", "T9")
            // Sorted order on screen means top edges grow down the list: B1, then T1 to T3, then
            // T9, although T9 was added first.
            val tops = labels.map { rule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
            assertEquals(tops.sorted(), tops)
            // Picking the lane chip stores kind "lane" on the spot.
            assertEquals("lane", venue { spots.single { it.label == "B1" }.kind })
            // After sorting, the first Delete spot button belongs to the top row, B1.
            rule.onAllNodes(hasContentDescription("Delete spot"))[0].performClick()
            rule.waitForText("Delete spot?")
            assertEquals(5, venue { spots.size })
            rule.onNodeWithText("Delete").performClick()
            waitGone("B1")
            // drop(1) removes B1, leaving T1, T2, T3 and T9 on the backend.
            assertEquals(labels.drop(1), venue { spots.map { it.label }.sorted() })
            rule.onNodeWithText("T1").performClick()
            // The link is the base URL, then /v/, the venue slug and the spot's backend id; Copy
            // link puts exactly this text on the clipboard.
            val link = "${CaldaNex.BASE_URL}/v/${Backend.slug}/${venue { spots.single { it.label == "T1" }.id }}"
            rule.onNodeWithText(link).assertExists()
            rule.onNodeWithText("Copy link").performClick()
            assertEquals(link, clipboard())
        }
    }

    @Test fun copyAllAndBothCsvExportsHoldEverySpot() {
        Backend.addSpot("A1"); Backend.addSpot("A2")
        openLocations().use { scenario ->
            rule.waitForText("A2")
            rule.onNodeWithContentDescription("Copy all").performClick()
            assertEquals("Copied 2 links", ShadowToast.getTextOfLatestToast())
            // Each clipboard line starts with the spot label, then a colon, in list order.
            assertEquals(listOf("A1", "A2"), clipboard().lines().map { it.substringBefore(':') })
            // Each button is paired with the file name part its CSV is written under: slug, dash,
            // name, .csv in the cache dir.
            for ((button, file) in listOf("Export tent links (CSV)" to "tent-links", "Export QR list (CSV)" to "qr-codes")) {
                rule.onNodeWithText(button).performClick()
                scenario.onActivity { a ->
                    val send = shadowOf(a).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                    assertEquals(Intent.ACTION_SEND, send.action)
                    val rows = File(a.cacheDir, "${Backend.slug}-$file.csv").readLines()
                    // Three rows: a header, then one row per spot in order.
                    assertEquals(3, rows.size)
                    assertTrue(rows.toString(), rows[1].contains("A1") && rows[2].contains("A2"))
                }
            }
        }
    }

    @Test fun printAllSendsTheAreasLabelsToTheChosenPrinter() {
        Backend.addSpot("L1", "lane", "Lanes"); Backend.addSpot("L2", "lane", "Lanes")
        // Polling with a MAC makes the printer known to the backend; the returned id later fetches
        // its print jobs.
        val printer = Backend.printerPoll("00:11:62:00:00:01")
        // Claiming and naming it on the backend makes it appear as the printer choice called Front
        // desk.
        venue { printers.single().apply { claimed = true; name = "Front desk" } }
        openLocations().use {
            rule.waitForText("L2")
            venue { spots.removeIf { it.label == "L2" } }   // gone since the list loaded: skipped
            rule.onNodeWithText("Print all").performClick()
            rule.onNodeWithText("Front desk").performClick()
            rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Printed 1 · skipped 1" }
            // Only L1 was printed, and its job's first line is "QR L1".
            assertEquals(listOf("QR L1"), Backend.printJobs(printer).map { it.lines().first() })
        }
    }
}
