/*
 * Each test starts MainActivity through launch with a venue slug, a PIN and a More entry, so the
 * app signs in and lands straight on that screen. The test then drives the screen through the
 * Compose rule and checks both the UI and Backend's records. Links the screens open are read back
 * from the ACTION_VIEW intents they start, and toasts are read through ShadowToast. Backend is
 * reset before every test, so each one starts with no plan, no payouts and no branding.
 */
package app.caldanex.venue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

/** More → Billing and More → Branding, through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BillingBrandingTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() { Backend.start(); Backend.reset() }

    /**
     * The extras sign in as venue strikes with PIN 1234 and open the given entry on the More tab.
     * The scenario it returns is closed by use.
     */
    private fun open(entry: String) = launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to entry)

    /**
     * Only the latest toast is read, so the expected text must be the last toast shown within ten
     * seconds.
     */
    private fun toast(text: String) = rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Waits for the next started ACTION_VIEW intent and returns its data URI as a string.
     */
    private fun opened() = rule.waitForStarted(Intent.ACTION_VIEW).data.toString()

    @Test fun statusCataloguePricesAndPayoutsLabel() {
        open("billing").use {
            // After a reset the venue has no plan.
            rule.waitForText("Status: none")
            rule.onNodeWithText("No plan").assertExists()
            listOf("Starter", "Pro", "Venue", "$49.00 / month", "Set up payouts").forEach { rule.onNodeWithText(it).assertExists() }
            // Choosing Bring your own changes the listed price, so prices depend on that choice.
            rule.onNodeWithText("Bring your own").performClick()
            rule.onNodeWithText("$79.00 / month").assertExists()
        }
        // Payment and payout onboarding are completed on Backend's side. The screen is then
        // reopened in a new scenario to show the new state.
        Backend.setPaid("pro")
        Backend.finishPayoutOnboarding()
        open("billing").use {
            rule.waitForText("Status: active")
            rule.onNodeWithText("Pro · current").assertExists()
            rule.onNodeWithText("Manage payouts").assertExists()
        }
    }

    @Test fun subscribePortalAndPayoutSetupOpenTheirLinks(): Unit = open("billing").use {
        rule.waitForText("Status: none")
        // Before any subscription exists, the portal button only shows a toast.
        rule.onNodeWithText("Manage billing").performClick()
        toast("No subscription yet")
        rule.onNodeWithText("Bring your own").performClick()
        // The second Subscribe button belongs to Pro, the second plan listed. With Bring your own
        // chosen, its link carries pay=false.
        rule.onAllNodesWithText("Subscribe")[1].performClick()
        // The checkout link needs a non-empty part between the checkout path and the query.
        assertTrue(opened().matches(Regex("https://orders.example/billing/checkout/.+\\?plan=pro&pay=false")))
        rule.onNodeWithText("Manage billing").performClick()
        // After checkout, the portal button opens the venue's portal link instead of showing the
        // toast.
        assertEquals("https://orders.example/billing/portal/strikes", opened())
        rule.onNodeWithText("Set up payouts").performClick()
        // The payout setup link ends in an account id created for the venue.
        assertTrue(opened().startsWith("https://orders.example/billing/connect/acct_"))
    }

    @Test fun checkPayoutsReadsTheConnectStatus(): Unit = open("billing").use {
        rule.waitForText("Status: none")
        // Before onboarding has finished, the check reports that payouts are not active.
        rule.onNodeWithText("Check payouts").performClick()
        toast("Payouts not active yet")
        // Once Backend finishes onboarding, the same check reports payouts as active and the
        // button label changes to Manage.
        Backend.finishPayoutOnboarding()
        rule.onNodeWithText("Check payouts").performClick()
        toast("Payouts active")
        rule.onNodeWithText("Manage payouts").assertExists()
    }

    @Test fun brandColourIsSavedNormalisedAndShownAfterReload(): Unit = open("branding").use {
        rule.waitForText("Saved: none")
        // Typed with or without the hash, the colour must be saved in the same upper-case #RRGGBB
        // form.
        for (typed in listOf("ff8800", "#ff8800")) {
            rule.onNodeWithText("Colour (#RRGGBB)").performTextReplacement(typed)
            rule.onNodeWithText("Save color").performClick()
            rule.waitForText("Saved: #FF8800")
            rule.onNodeWithText("#FF8800").assertExists()
            assertEquals("#FF8800", Backend.venue.brandColor)
            // Clearing the field and saving removes the colour, so the next pass of the loop
            // starts from none again.
            rule.onNodeWithText("#FF8800").performTextReplacement("")
            rule.onNodeWithText("Save color").performClick()
            rule.waitForText("Saved: none")
        }
    }

    @Test fun pickedLogoUploadsAndRemoveDeletesIt(): Unit = open("branding").use { scenario ->
        rule.waitForText("Upload logo")
        // Upload opens the system picker, and the test answers that request by hand below.
        rule.onNodeWithText("Upload logo").performClick()
        val image = Uri.parse("content://photos/logo.png")
        scenario.onActivity { a ->
            shadowOf(a.contentResolver).registerInputStream(image, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
            // Started activities are taken in order until the GET_CONTENT request appears; any
            // started before it are skipped.
            val asked = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            // Returning RESULT_OK with the image Uri completes the pick the way a user would.
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(image))
        }
        rule.waitForText("Change logo")
        // The uploaded logo is stored under the venue's logo path.
        assertTrue(Backend.venue.logoUrl!!.startsWith("https://orders.example/files/strikes/logos/"))
        // Removing the logo clears logoUrl on Backend and brings the Upload label back.
        rule.onNodeWithText("Remove logo").performClick()
        rule.waitForText("Upload logo")
        assertNull(Backend.venue.logoUrl)
    }

    @Test fun tentMessageIsSavedTrimmedAndShownAfterReload(): Unit = open("branding").use {
        rule.waitForText("Save message")
        // The surrounding spaces are there to test trimming.
        rule.onNodeWithText("Message printed on tent cards").performTextInput("  Scan to order  ")
        rule.onNodeWithText("Save message").performClick()
        toast("Tent message saved")
        // The reloaded screen shows the trimmed message, matching what Backend stored.
        rule.waitForText("Scan to order")
        assertEquals("Scan to order", Backend.venue.tentMessage)
    }
}
