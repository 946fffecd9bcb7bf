/*
 * Opens MainActivity signed in, on the default Orders tab, and checks the live list, order detail,
 * printing, reminders and header badges against orders placed through Backend. Printing is
 * observed through StarPrinter's print log, which setUp clears before each test. A printer is made
 * visible through a system property, and the app is paired with it by writing its id and interface
 * into the venue preferences; the property is cleared after every test. Several checks read state
 * the app keeps across launches, either in the venue preferences or in OrderNotifier's static set.
 */
package app.caldanex.venue

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.caldanex.core.staff.StaffAgeCheck
import app.caldanex.core.staff.StaffOrder
import com.starmicronics.stario10.StarPrinter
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
import stubs.backend.Backend
import stubs.backend.OrderRec

/** Live orders tab and order detail, through MainActivity against the backend stand-in (orders from its guest intake). */
@RunWith(RobolectricTestRunner::class)
class LiveOrdersTest {
    @get:Rule val rule = MainThreadComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Print jobs land here as text; the tests count the entries and search their contents.
     */
    private val log = StarPrinter.printLog
    /**
     * onNode with this matcher fails unless exactly one toggleable node exists, which here is the
     * auto-print switch.
     */
    private val switch = SemanticsMatcher("switch") { SemanticsProperties.ToggleableState in it.config }

    @Before fun setUp() {
        // Seeds the food and bar menus and Lane 1 before every test.
        Backend.start(); Backend.reset(); Backend.seedMenu("food"); Backend.seedMenu("bar"); Backend.addSpot("Lane 1")
        log.clear()
    }

    /**
     * Clears the printer property even when a test fails.
     */
    @After fun noPrinter() { System.clearProperty("stario10.printers") }

    private fun open() = launch("slug" to "strikes", "pin" to "1234")
    private fun order(item: String = "Cheeseburger") = Backend.placeOrder("Lane 1", listOf(Backend.Line(item)))
    private fun pairPrinter() {
        // The property makes the printer library report one printer, and the preferences pair the
        // app with its id and interface. commit writes synchronously, so the next launch reads
        // them.
        System.setProperty("stario10.printers", "Bluetooth:BT-01:TSP143")
        app.getSharedPreferences("venue", 0).edit().putString("printerId", "BT-01").putString("printerIface", "Bluetooth").commit()
    }

    @Test fun liveListPollsShowsBannerAndNarrowsByStation(): Unit = open().use {
        // The list starts empty, so the banner counts below start from zero.
        rule.waitForText("No live orders", substring = true)
        order(); Backend.askForHelp("Lane 1", "shoes")
        // One order and one help request are counted together in the banner.
        rule.waitForText("1 new order · 1 help request", substring = true)
        order("IPA")
        // A second order raises the count of new orders.
        rule.waitForText("2 new orders", substring = true)
        // Choosing the bar station hides the food item and keeps the IPA.
        rule.onNodeWithText("bar").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("1× Cheeseburger").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("1× IPA").assertExists()
    }

    @Test fun orderMovesOnStepByStepOrIsCancelled(): Unit = open().use {
        val id = order()
        // Each button moves the order one step. Backend's record is checked before the next button
        // is looked for.
        listOf("Start preparing" to "preparing", "Mark ready" to "ready", "Mark served" to "served").forEach { (button, status) ->
            rule.waitForText(button)
            rule.onNodeWithText(button).performClick()
            rule.waitUntil(10_000) { Backend.venue.order(id).status == status }
        }
        // A served order leaves the live list.
        rule.waitForText("No live orders", substring = true)
        val other = order()
        rule.waitForText("Cancel")
        // Cancel removes the order from the list and Backend stores it as cancelled.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForText("No live orders", substring = true)
        assertEquals("cancelled", Backend.venue.order(other).status)
    }

    @Test fun autoPrintPrintsEachNewOrderOnceAndTheSwitchSurvivesRestart() {
        // One order exists before launch, so auto-print must also handle orders already waiting at
        // start-up.
        pairPrinter(); order()
        open().use {
            rule.waitUntil(10_000) { log.size == 1 }
            order()
            // The order placed while the screen is open gets printed once; the longer wait allows
            // for a poll.
            rule.waitUntil(15_000) { log.size == 2 }
            // Print order follows arrival order.
            assertTrue(log[0].contains("Order 1001") && log[1].contains("Order 1002"))
            // Switches auto-print off during the first session.
            rule.onNode(switch).performClick()
        }
        open().use {
            rule.waitForText("1002")
            // After a relaunch the switch still reads Off, so the setting is stored.
            assertEquals(ToggleableState.Off, rule.onNode(switch).fetchSemanticsNode().config[SemanticsProperties.ToggleableState])
            order()
            rule.waitForText("1003")
            // The log stays at two: the new order is not printed, and 1001 and 1002 were not
            // printed again on relaunch.
            assertEquals(2, log.size)
        }
    }

    @Test fun receivedOrderHasReminderUntilItMovesOn(): Unit = open().use {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
        val id = order()
        // A received order schedules exactly one reminder alarm.
        rule.waitUntil(10_000) { alarms.scheduledAlarms.size == 1 }
        // Granted first so the reminder is able to post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        alarms.fireAlarm(alarms.scheduledAlarms[0])
        // Idling the main looper runs the work the alarm started.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("1001 hasn't been started yet.", shadowOf(shown).contentText)
        // A restarted process holds no reminders in memory; the alarm it set before is still there.
        (OrderNotifier::class.java.getDeclaredField("scheduled").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        // Once Backend reports preparing, the alarm must be cancelled even though the in-memory
        // set no longer knows about it.
        Backend.venue.order(id).status = "preparing"
        rule.waitUntil(15_000) { alarms.scheduledAlarms.isEmpty() }
    }

    @Test fun detailShowsItemsGuestTotalsAndPrintsReceipt() {
        // Auto-print is off, so the only print job is the receipt requested below.
        pairPrinter(); VenueState(app).autoPrint = false
        // Two Cheeseburgers with a note and a 200-cent Bacon modifier, plus guest details and a
        // 300-cent tip.
        val id = Backend.placeOrder("Lane 1", listOf(Backend.Line("Cheeseburger", 2, "No onions", listOf("Bacon" to 200))),
            guestName = "Dana", guestPhone = "555-0100", tipCents = 300)
        // A 500-cent refund, shown in the detail as -$5.00.
        Backend.venue.order(id).refundedCents = 500
        open().use {
            rule.waitForText("1001")
            rule.onNodeWithText("1001").performClick()
            rule.waitForText("Order 1001")
            listOf("2× Cheeseburger", "+ Bacon", "\$4.00", "Dana", "555-0100", "Tax", "Tip", "-\$5.00").forEach { rule.onNodeWithText(it).assertExists() }
            rule.onAllNodesWithText("No onions").assertCountEquals(2)   // the row and the sheet
            // Print receipt sends one job whose text names Receipt 1001.
            rule.onNodeWithText("Print receipt").performClick()
            rule.waitUntil(10_000) { log.size == 1 }
            assertTrue(log[0].contains("Receipt 1001"))
        }
    }

    @Test fun bannerOpensHelpAndDisplaysBadgeCountsOfflineAndOpensDisplays(): Unit = open().use {
        // One offline display and one help request.
        Backend.setDisplay("Lane screen", online = false); Backend.askForHelp("Lane 1", "shoes")
        rule.waitForText("1 help request", substring = true)
        // The Displays icon's badge text must read 1, the number of offline displays.
        rule.waitUntil { rule.onNodeWithContentDescription("Displays").fetchSemanticsNode().config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == "1" }
        // Tapping the banner opens Help requests.
        rule.onNodeWithText("1 help request", substring = true).performClick()
        rule.waitForText("Help requests")
        // Returns to Orders through its navigation item, which is found in the unmerged tree.
        rule.onNodeWithContentDescription("Orders", useUnmergedTree = true).performClick()
        // The Displays icon opens the Displays screen.
        rule.onNodeWithContentDescription("Displays").performClick()
        rule.waitForText("Lane screen")
    }

    @Test fun orderWaitingTenMinutesCountsAsWaiting() {
        order(); order()
        // Order 1001 is backdated 600 seconds, ten minutes, and order 1002 is backdated 540
        // seconds, nine minutes.
        Backend.venue.orders.replaceAll { o ->
            val age = if (o.ref == "1001") 600L else 540L
            OrderRec(o.id, o.ref, o.spot, null, null, o.lines, o.taxCents, 0, o.createdAt - Duration.ofSeconds(age), null)
        }
        open().use {
            // Only the order aged exactly ten minutes counts as waiting, so the threshold is met
            // at 600 seconds. Both orders still count as new.
            rule.waitForText("1 waiting", substring = true)
            rule.onNodeWithText("2 new orders", substring = true).assertExists()
        }
    }

    @Test fun markPrintedKeepsTheLast400PastFiveHundred() {
        val state = VenueState(app)
        (1..501).forEach { state.markPrinted("o$it") }
        assertFalse(state.hasPrinted("o101"))
        assertTrue(state.hasPrinted("o102") && state.hasPrinted("o501"))
        // The stored preference set holds exactly those 400 ids.
        assertEquals(400, app.getSharedPreferences("venue", 0).getStringSet("printed", null)!!.size)
    }

    @Test fun needsIdCheckOnlyForAlcoholWithoutSatisfiedCheck() {
        // An alcohol order needs an ID check when it has no age check or an unsatisfied one. A
        // satisfied check, or no alcohol at all, needs none.
        assertTrue(StaffOrder("a", "1", containsAlcohol = true).needsIdCheck)
        assertTrue(StaffOrder("a", "1", containsAlcohol = true, ageCheck = StaffAgeCheck()).needsIdCheck)
        assertFalse(StaffOrder("a", "1", containsAlcohol = true, ageCheck = StaffAgeCheck(satisfied = true)).needsIdCheck)
        assertFalse(StaffOrder("a", "1").needsIdCheck)
    }
}
