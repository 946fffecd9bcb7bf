/*
 * Each test seeds Backend, opens MainActivity on a More entry, and waits for text to appear or
 * disappear. History loads in pages and fetches the next page once the list's end scrolls into
 * view, so several tests call scrollDown inside waitUntil until an older order shows. Failures are
 * produced by making the venue unknown to Backend and are undone before the test ends, so later
 * tests see the normal venue. Orders are numbered from 1001 in the order they are placed, so the
 * refs asserted below follow from each seeding loop.
 */
package app.caldanex.venue

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.OrderRec
import stubs.backend.Venue

/** More → Displays and More → History, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DisplaysHistoryTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() { Backend.start(); Backend.reset() }

    private fun open(entry: String) = launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to entry)

    /**
     * True when no composed node has exactly this text; waitUntil uses it to wait for rows to
     * disappear.
     */
    private fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /** Scrolls the history list down by a long way, so its end comes into view. */
    private fun scrollDown() {
        // Takes the first node with a vertical scroll range, which on this screen is the history
        // list.
        val list = rule.onAllNodes(SemanticsMatcher("vertical list") { SemanticsProperties.VerticalScrollAxisRange in it.config })
            .fetchSemanticsNodes().first()
        // A scroll of 100000 on the y axis goes far past the loaded rows, so the list ends up at
        // its bottom.
        list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 100_000f)
        // Waiting for idle lets the newly visible end start its page load before the next check.
        rule.waitForIdle()
    }

    @Test fun displaysShowStateTimingsAndTheBannerCount() {
        // One display is online and one is offline, so both states appear.
        Backend.setDisplay("Bar screen")
        Backend.setDisplay("Lane 3 screen", online = false)
        open("displays").use {
            rule.waitForText("Lane 3 screen")
            rule.onNodeWithText("Working").assertExists()
            rule.onNodeWithText("Not responding").assertExists()
            // Both displays were set just now, so their up and down times read zero minutes.
            rule.onNodeWithText("Up for 0m", substring = true).assertExists()
            rule.onNodeWithText("Down for 0m", substring = true).assertExists()
            // With one display offline, the banner uses its singular wording.
            rule.onNodeWithText("A display has stopped responding.", substring = true).assertExists()
        }
        // A second offline display makes the banner count two.
        Backend.setDisplay("Lane 4 screen", online = false)
        open("displays").use {
            rule.waitForText("2 displays have stopped responding.", substring = true)
            // A failed load shows its message as a line.
            System.setProperty("backend.slug", "elsewhere")
            try {
                Backend.reset()
                // Going back to More and reopening Displays forces a fresh load.
                rule.onNodeWithContentDescription("Back").performClick()
                rule.onNodeWithText("Displays").performClick()
                rule.waitForText("Menu error 404")
            } finally {
                // Cleared in finally so later tests see the usual slug even if the wait above
                // fails.
                System.clearProperty("backend.slug")
            }
        }
    }

    @Test fun historyPagesFiltersSearchesAndOpensAnOrder() {
        Backend.seedMenu("food"); Backend.addSpot("Lane 1")
        // Of the 22 orders, only the fifth (#1005) is Nachos, and only the first two (#1001 and
        // #1002) are paid.
        repeat(22) { i -> Backend.placeOrder("Lane 1", listOf(Backend.Line(if (i == 4) "Nachos" else "Cheeseburger")), paid = i < 2) }
        val o = Backend.venue.orders.first()
        // A copy of the first order with ref 999, dated three days earlier, gives one order
        // outside Today.
        Backend.venue.orders.add(0, OrderRec("old", "999", o.spot, null, null, o.lines, o.taxCents, 0, o.createdAt - Duration.ofDays(3), null))
        open("history").use {
            // Newest first: the first page of 20 holds #1022 down to #1003, so #1001 appears only
            // once the next page loads.
            rule.waitForText("#1022")
            rule.onNodeWithText("#1001").assertDoesNotExist()
            // The end of the first page of 20 loads the next one.
            rule.waitUntil(10_000) { scrollDown(); !gone("#999") }
            // The Today filter drops the three-day-old #999.
            rule.onNodeWithText("Today").performClick()
            rule.waitUntil(10_000) { gone("#999") }
            // Searching for nachos leaves only #1005.
            rule.onNodeWithText("Search orders").performTextInput("nachos")
            rule.onNodeWithText("Search").performClick()
            rule.waitUntil(10_000) { gone("#1004") }
            rule.onNodeWithText("#1005").assertExists()
            // Clearing the search and running it again brings the other orders back.
            rule.onNodeWithText("Search orders").performTextClearance()
            rule.onNodeWithText("Search").performClick()
            rule.waitForText("#1004")
            // The Card filter keeps the paid orders, #1001 and #1002, and drops the rest.
            rule.onNodeWithText("Card").performClick()
            rule.waitUntil(10_000) { gone("#1004") }
            rule.waitForText("#1002")
            // Tapping a row opens that order's detail.
            rule.onNodeWithText("#1001").performClick()
            rule.waitForText("Order 1001")
        }
    }

    @Test fun aFilterWhoseFirstPageIsAsLongAsTheLastOneStillLoadsTheNext() {
        Backend.seedMenu("food"); Backend.addSpot("Lane 1")
        // 20 recent orders fill exactly one page. Four copies dated ten days back, refs 991 to
        // 994, come on the next page.
        repeat(20) { Backend.placeOrder("Lane 1", listOf(Backend.Line("Nachos"))) }
        val o = Backend.venue.orders.first()
        (1..4).forEach { Backend.venue.orders.add(0, OrderRec("old$it", "99$it", o.spot, null, null, o.lines, o.taxCents, 0, o.createdAt - Duration.ofDays(10), null)) }
        open("history").use {
            rule.waitForText("#1020")
            // The next page fails while the venue can't be found, so the end of the first page stays in view.
            val venue = Backend.venue
            synchronized(Backend) { Backend.venue = Venue("elsewhere", "0", "Elsewhere") }
            rule.waitUntil(10_000) { scrollDown(); !gone("History error 404") }
            // The real venue is put back before the filter changes, so only that one page request
            // fails.
            synchronized(Backend) { Backend.venue = venue }
            // The new filter's first page is as long as the last one; the next page still comes while the end shows.
            rule.onNodeWithText("30 days").performClick()
            rule.waitUntil(10_000) { scrollDown(); !gone("#991") }
        }
    }

    @Test fun historyFiltersThatMatchNothingSayWhy() = open("history").use {
        // With no orders at all, the empty state names that case. Once a filter is chosen, the
        // message blames the filters instead.
        rule.waitForText("No past orders yet.")
        rule.onNodeWithText("Cancelled").performClick()
        rule.waitForText("No orders match these filters.")
    }

    @Test fun exportSharesEveryMatchingOrderAsCsv() {
        Backend.seedMenu("food"); Backend.addSpot("Lane 1")
        // 23 orders are more than one page of 20, so the CSV must be built from every page and not
        // only the loaded one.
        repeat(23) { Backend.placeOrder("Lane 1", listOf(Backend.Line("Nachos"))) }
        open("history").use {
            rule.waitForText("#1023")
            rule.onNodeWithText("Export").performClick()
            // Export starts a chooser that wraps the actual send intent.
            val send = rule.waitForStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("text/csv", send.type)
            // The shared file sits in the app's cache directory under the Uri's last path segment.
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            val lines = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, uri.lastPathSegment!!).readLines()
            // One header line plus 23 order lines.
            assertEquals(24, lines.size)
            // Rows run newest first, from 1023 down to 1001.
            assertEquals("1023", lines[1].substringBefore(','))
            assertEquals("1001", lines.last().substringBefore(','))
        }
    }
}
