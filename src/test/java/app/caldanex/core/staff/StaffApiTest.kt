/*
 * Calls StaffApi and the staff package's top-level functions directly, with no screen involved,
 * against Backend. setUp starts and resets Backend and then re-runs initAuth before every test, so
 * a session carries over only within a single test. login must come before any call that needs a
 * session. Failures are checked through the exception type and message that the calls throw.
 */
package app.caldanex.core.staff

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/** StaffApi's session and error rules, and the calls no screen makes, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StaffApiTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val slug get() = Backend.slug

    @Before fun setUp() {
        // reset clears the records the previous test left behind, so every test begins with an
        // empty venue.
        Backend.start(); Backend.reset()
        // Loads whatever session StaffApi has stored for the application, the same way a fresh app
        // start does.
        StaffApi.initAuth(app)
    }

    /**
     * Signs in with Backend's own PIN and blocks until the login completes.
     */
    private fun login() = runBlocking { StaffApi.login(slug, Backend.pin) }

    @Test fun loginKeepsTheSessionForLaterCallsAndRestarts() = runBlocking {
        // A wrong PIN must throw before the correct one is tried.
        assertThrows(RuntimeException::class.java) { runBlocking { StaffApi.login(slug, "0000") } }
        login()
        val cookie = StaffApi.sessionValueForWatch()
        assertNotNull(cookie)
        // Running initAuth again must keep the same cookie, which shows the session survives an
        // app restart.
        StaffApi.initAuth(app)
        assertEquals(cookie, StaffApi.sessionValueForWatch())
        // An authorised call works with the reloaded session; Backend has just been reset, so
        // there are no tabs.
        assertEquals(emptyList<StaffTab>(), tabsGet(slug))
        StaffApi.logout()
        // After logout, reloading finds no stored session.
        StaffApi.initAuth(app)
        assertNull(StaffApi.sessionValueForWatch())
    }

    @Test fun anyCallWithoutSessionIsUnauthorized() {
        // Each call is wrapped as a suspend lambda so that one loop can assert all of them.
        val calls = listOf<suspend () -> Any?>(
            { tabsGet(slug) }, { settingsGet(slug) }, { supportList(slug) }, { feed(slug, true, null) },
            { StaffApi.history(slug, null, null, null, null, null, null) }, { StaffApi.setPin(slug, "4321") },
        )
        // assertThrows takes a blocking block, so each call runs inside runBlocking.
        calls.forEach { call -> assertThrows(UnauthorizedException::class.java) { runBlocking { call() } } }
    }

    @Test fun errorBodyMessageSurfaces() {
        login()
        // A two-digit PIN breaks the 4-to-8-digit rule. The text of the error body becomes the
        // exception message.
        val e = assertThrows(RuntimeException::class.java) { runBlocking { StaffApi.setPin(slug, "12") } }
        assertEquals("PIN must be 4 to 8 digits", e.message)
        // A body that is not in the error form gives null instead of a message.
        assertNull(StaffApi.parseError("<html>"))
    }

    @Test fun historyAllFollowsCursorsToTheEnd() = runBlocking {
        Backend.seedMenu(); Backend.addSpot("Lane 1")
        repeat(45) { Backend.placeOrder("Lane 1", listOf(Backend.Line("Nachos"))) }
        login()
        // 45 orders do not fit on one page, so the first page's second element carries a cursor.
        assertNotNull(StaffApi.history(slug, null, null, null, null, null, null).second)
        // historyAll follows the cursors to the end. Counting distinct ids shows that all 45
        // orders came back.
        assertEquals(45, StaffApi.historyAll(slug, null, null, null, null, null).map { it.id }.toSet().size)
    }

    @Test fun tabsSettingsAndSupport() = runBlocking {
        Backend.seedMenu("bar"); Backend.addSpot("Lane 2")
        val tab = Backend.openTab("Lane 2", "Sam")
        Backend.placeOrder("Lane 2", listOf(Backend.Line("IPA", qty = 2)), tabId = tab)
        Backend.fileSupportTicket("Printer offline", "Kitchen printer stopped")
        login()
        val t = tabsGet(slug).single()
        // Two IPAs in one round give a subtotal of 1500 cents. Every value is compared as a string
        // so a single assertion covers them all.
        assertEquals(listOf("Sam", "Lane 2", "1", "1500"), listOf(t.guestName, t.target, "${t.rounds}", "${t.subtotalCents}"))
        assertEquals(Backend.name, settingsGet(slug).name)
        assertEquals("Printer offline", supportList(slug).single().subject)
    }
}
