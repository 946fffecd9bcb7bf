/*
 * Drives MainActivity's Reports and Inventory screens end to end against the test backend. Each
 * test resets the backend, seeds venue data and launches the activity already signed in through
 * launch extras, then taps nodes and waits for text. Report tests compare two orders placed today
 * with one copied a day back. They check exports by following the share chooser to the file it
 * names in the cache. Inventory tests type an ingredient, change stock and recipes, and read back
 * the status, reorder and cost lines the backend works out.
 */
package app.caldanex.venue

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.IngredientRec
import stubs.backend.OrderRec

/** More → Reports & insights and More → Inventory, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfDocumentShadow::class])
class ReportsInventoryTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() { Backend.start(); Backend.reset() }

    /**
     * The extras sign in with the slug and PIN and open the given entry of the More tab; each
     * caller closes the returned scenario with use.
     */
    private fun open(entry: String) = launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to entry)

    /** Reports, with two burgers sold today and one yesterday. */
    private fun reportsWithSales(): ActivityScenario<MainActivity> {
        Backend.seedMenu("food"); Backend.addSpot("Lane 1")
        // Two one-burger orders make up today's total, which the test expects to be $29.98, twice
        // the $14.99 shown for yesterday.
        repeat(2) { Backend.placeOrder("Lane 1", listOf(Backend.Line("Cheeseburger"))) }
        val o = Backend.venue.orders.first()
        // Copies the first order's spot, lines and tax into a record dated one day earlier, so
        // yesterday holds one burger; +100.0% is then (29.98 − 14.99) / 14.99.
        Backend.venue.orders += OrderRec("old", "999", o.spot, null, null, o.lines, o.taxCents, 0, o.createdAt - Duration.ofDays(1), null)
        return open("reports")
    }

    private fun shared(type: String): File {
        // The app starts a chooser that wraps an ACTION_SEND intent; the stream URI's last segment
        // is read as a file name directly under cacheDir, so only files written there are found.
        val send = rule.waitForStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(type, send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        return File(ApplicationProvider.getApplicationContext<Application>().cacheDir, uri.lastPathSegment!!)
    }

    @Test fun reportOfTodayInVenueTimeZoneComparesWithYesterdayAndShowsInsights(): Unit = reportsWithSales().use {
        rule.waitForText("Today · UTC-05:00")
        // Takes [0] because a figure can appear in more than one node; assertExists still fails
        // when none appears.
        listOf("$29.98", "$2.48", "2× Mains", "2× kitchen", "Items per order").forEach { rule.onAllNodesWithText(it)[0].assertExists() }
        rule.onNodeWithText("Compare with the period before").performClick()
        rule.waitForText("+100.0%")
        rule.onNodeWithText("Yesterday").performClick()
        rule.waitForText("$14.99")
    }

    @Test fun csvOfADatasetIsSharedAsAFile(): Unit = reportsWithSales().use {
        rule.waitForText("Today · UTC-05:00")
        rule.onNodeWithText("Items").performClick()
        rule.onNodeWithText("Export CSV").performClick()
        val csv = shared("text/csv").readText()
        // The backend holds three burgers, but only today's two may appear as CSV rows; the header
        // check pins the first three columns.
        assertTrue(csv, csv.startsWith("order_ref,created_at,item") && csv.lines().count { "Cheeseburger" in it } == 2)
    }

    /**
     * No orders are seeded here, so the export must also work on an empty report.
     */
    @Test fun reportPdfIsWrittenToTheCacheAndShared(): Unit = open("reports").use {
        rule.waitForText("Today · UTC-05:00")
        rule.onNodeWithText("Export PDF").performClick()
        val file = shared("application/pdf")
        assertEquals("report-today.pdf", file.name)
        assertTrue(file.exists())
    }

    @Test fun ingredientStatusFollowsAddedAndCountedStock(): Unit = open("inventory").use {
        rule.waitForText("No ingredients yet")
        rule.onNodeWithText("Add ingredient").performClick()
        rule.onNodeWithText("Ingredient name").performTextInput("Vodka")
        rule.onNodeWithText("Usage unit (e.g. bottle)").performTextInput("bottle")
        rule.onNodeWithText("Purchase unit (e.g. case)").performTextInput("case")
        rule.onNodeWithText("Usage units per purchase unit").performTextReplacement("12")
        rule.onNodeWithText("Par (purchase units)").performTextReplacement("2")
        rule.onNodeWithText("Cost per purchase unit").performTextInput("30")
        rule.onNodeWithText("Supplier").performTextInput("Acme")
        rule.onNodeWithText("On hand (usage units)").performTextReplacement("10")
        rule.onNodeWithText("Save").performClick()
        // A par of 2 cases of 12 bottles is 24 bottles, and 10 on hand leaves 14 short. That
        // rounds up to 2 cases at $30.00, giving the $60.00 supplier line.
        rule.waitForText("low")
        listOf("1 ingredients · 1 below par · 1 to reorder from", "On hand 10 bottle · par 24 bottle", "Acme · \$30.00 per case",
            "2 case Vodka", "Acme · \$60.00").forEach { rule.onNodeWithText(it).assertExists() }
        // Adding 14 brings on hand to exactly par, 24, so nothing is short and the status turns
        // ok.
        stock("Add stock", "14")
        rule.waitForText("ok")
        rule.onNodeWithText("On hand 24 bottle · par 24 bottle").assertExists()
        // Setting 0 leaves all 24 short; 24 / 12 is exactly 2 cases, so the same $60.00 reorder
        // line returns.
        stock("Set stock", "0")
        rule.waitForText("out")
        rule.onNodeWithText("Acme · \$60.00").assertExists()
    }

    /**
     * Add stock and Set stock open the same Amount field and Save, so only the button decides
     * whether the amount is added or replaces on hand.
     */
    private fun stock(button: String, amount: String) {
        rule.onNodeWithText(button).performClick()
        rule.onNodeWithText("Amount").performTextInput(amount)
        rule.onNodeWithText("Save").performClick()
    }

    @Test fun editIngredientAndSupplierSetAndDeleteRecipeArchive() {
        Backend.seedMenu("food")
        // Seeds Vodka directly: bought by the case of 12 bottles at 3000 cents, par 2 cases, 10
        // bottles on hand and no supplier.
        Backend.venue.ingredients += IngredientRec("i1", "Vodka", "case", "bottle", 12.0, 2.0, 3000, null, 10.0)
        open("inventory").use {
            rule.waitForText("Vodka")
            rule.onNodeWithText("Add supplier").performClick()
            rule.onNodeWithText("Supplier name").performTextInput("Acme")
            rule.onNodeWithText("Email").performTextInput("orders@acme.test")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Acme · orders@acme.test")
            rule.onNodeWithText("Acme · orders@acme.test").performClick()
            rule.onNodeWithText("Supplier name").assertDoesNotExist()   // the name keys the supplier
            rule.onNodeWithText("Email").performTextReplacement("buy@acme.test")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Acme · buy@acme.test")
            rule.onNodeWithText("Cheeseburger").performClick()
            // Vodka already appears once in the ingredient list before the recipe editor opens, so
            // the second match is taken.
            rule.onAllNodesWithText("Vodka")[1].performClick()
            rule.onNodeWithText("Quantity per item").performTextInput("2")
            rule.onNodeWithText("Save recipe").performClick()
            rule.waitForText("2 bottle Vodka")
            // $30.00 a case of 12 is $2.50 a bottle, so 2 bottles per burger cost $5.00.
            rule.onNodeWithText("Cheeseburger · cost \$5.00").assertExists()
            rule.onNodeWithText("Delete recipe").performClick()
            // Deleting shows no new text to wait for, so the test polls the backend's recipe list
            // instead.
            rule.waitUntil(10_000) { Backend.venue.recipes.isEmpty() }
            rule.onNodeWithText("Edit").performClick()
            rule.onNodeWithText("Ingredient name").performTextReplacement("Gin")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Gin")
            rule.onNodeWithText("Archive").performClick()
            rule.waitForText("No ingredients yet")
            // Editing keeps the same record, so the list still holds one; archiving keeps it in
            // the backend but hides it, and the screen falls back to its empty message.
            assertTrue(Backend.venue.ingredients.single().archived)
        }
    }

    @Test fun switchedOffInventorySaysSo() {
        // This is set before launch, so the first inventory load already reports inventory as off.
        Backend.venue.inventory = false
        open("inventory").use {
            rule.waitForText("Inventory is turned off for this venue.")
            rule.onNodeWithText("Add ingredient").assertDoesNotExist()
        }
    }
}
