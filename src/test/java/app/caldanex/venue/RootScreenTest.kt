/*
 * Covers sign-in and what follows it through MainActivity. Tests either type the venue and PIN on
 * the login screen or pass them as launch extras, then find the bottom bar's tabs through the
 * unmerged semantics tree. Several tests launch twice in a row, changing backend state in between,
 * to check what the app keeps from one launch to the next.
 */
package app.caldanex.venue

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend

/** Sign-in, session resume, deep links, the More hub and the Account screen, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class RootScreenTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() { Backend.start(); Backend.reset() }

    /**
     * Waits for the login screen first; replacing the Venue text leaves only the slug, whatever
     * the field already held.
     */
    private fun signInByHand(pin: String) {
        rule.waitForText("Sign in")
        rule.onNodeWithText("Venue").performTextReplacement("strikes")
        rule.onNodeWithText("PIN").performTextInput(pin)
        rule.onNodeWithText("Sign in").performClick()
    }

    // The bar's icons carry the tab names, but material3 keeps them out of the merged tree (labels are set).
    private fun tab(name: String) = rule.onNodeWithContentDescription(name, useUnmergedTree = true)

    /**
     * Walks up from each node that carries the tab's description, because Selected can sit on an
     * ancestor such as the whole tab rather than on the icon.
     */
    private fun tabSelected(name: String) = rule.onAllNodes(hasContentDescription(name), useUnmergedTree = true).fetchSemanticsNodes()
        .any { n -> generateSequence(n) { it.parent }.any { it.config.getOrElse(SemanticsProperties.Selected) { false } } }

    @Test fun signInWithSlugAndPinShowsVenueAndTabs() = launch().use {
        signInByHand("1234")
        rule.waitForText("Strikes", substring = true)
        listOf("Orders", "Order", "Help", "More").forEach { tab(it).assertIsDisplayed() }
    }

    @Test fun wrongPinShowsError() = launch().use {
        signInByHand("9999")
        rule.waitForText("Invalid PIN or venue")
        tab("Orders").assertDoesNotExist()
    }

    @Test fun savedSessionResumesAndOrderingOffHidesPointOfSale() {
        // The first launch signs in through extras and saves the session. Switching ordering off
        // before the second launch, which has no extras, checks that the resumed venue is loaded
        // fresh.
        launch("slug" to "strikes", "pin" to "1234").use { rule.waitUntil(10_000) { tabSelected("Orders") } }
        Backend.venue.ordering = false
        launch().use {
            rule.waitForText("Strikes Bowling")
            tab("Help").assertExists()
            tab("Order").assertDoesNotExist()
        }
    }

    @Test fun offlineDisplayMarksTheMoreTab() {
        Backend.setDisplay("Bar screen", online = false)
        launch("slug" to "strikes", "pin" to "1234").use {
            // The mark is a plain "!" text node in the unmerged tree, so the wait looks for any
            // such node.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("!", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test fun forgotPinShowsResetMessage() = launch().use {
        rule.waitForText("Forgot PIN?")
        rule.onNodeWithText("Venue").performTextInput("strikes")
        rule.onNodeWithText("Forgot PIN?").performClick()
        rule.waitForText("we've emailed your contact a reset link", substring = true)
        // Exactly one request, so a single tap must not send it twice.
        assertEquals(1, Backend.resetRequests())
    }

    @Test fun launchExtrasSignInAndOpenTabOrEntry() {
        launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "assistance").use {
            // The assistance entry is asked for under the More tab but lands on Help.
            rule.waitUntil(10_000) { tabSelected("Help") }
        }
        launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "account").use {
            rule.waitForText("Change PIN")
            rule.onNodeWithContentDescription("Back").performClick()
            // Back from Account returns to the More hub, recognised by its Card readers entry.
            rule.waitForText("Card readers")
            rule.onNodeWithText("Account").performClick()
            rule.waitForText("Change PIN")
        }
    }

    @Test fun changePinThenSignInWithIt() = launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "account").use {
        rule.waitForText("Change PIN")
        rule.onNodeWithText("New PIN").performTextInput("5678")
        rule.onNodeWithText("Confirm PIN").performTextInput("5679")
        // The mismatch message shows while typing, before Change PIN is tapped.
        rule.onNodeWithText("PINs don't match").assertIsDisplayed()
        rule.onNodeWithText("Confirm PIN").performTextReplacement("5678")
        rule.onNodeWithText("Change PIN").performClick()
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "PIN updated" }
        rule.onNodeWithText("Sign out").performClick()
        // Sign out returns to the login form, where the new PIN must now work.
        signInByHand("5678")
        rule.waitUntil(10_000) { tabSelected("Orders") }
    }

    @Test fun signOutReturnsToLoginAndRelaunchDoesNotResume() {
        launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "account").use {
            rule.waitForText("Sign out")
            rule.onNodeWithText("Sign out").performClick()
            rule.waitForText("Sign in")
        }
        // Launching without extras after sign-out must land on login, so signing out has to forget
        // the saved session.
        launch().use {
            rule.waitForText("Sign in")
            tab("Orders").assertDoesNotExist()
        }
    }
}
