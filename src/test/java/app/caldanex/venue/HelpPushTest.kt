/*
 * Each test resets Backend and adds Lane 4. Pushes are delivered by calling
 * VenueMessagingService's callbacks directly on a Robolectric service. Results are read from the
 * NotificationManager shadow, Backend's stored push tokens and log entries under the WearBridge
 * tag. Signing in starts the token upload and the watch hand-over, and logging out undoes them, so
 * every test except the help one goes through signIn.
 */
package app.caldanex.venue

import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.messaging.RemoteMessage
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.Backend

/** Help requests tab, push registration, incoming pushes and the watch sync, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HelpPushTest {
    @get:Rule val rule = MainThreadComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Looked up on each access, so every check reads the current NotificationManager.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    @Before fun setUp() { Backend.start(); Backend.reset(); Backend.addSpot("Lane 4") }

    /**
     * Signs in as venue strikes and opens the default tab.
     */
    private fun signIn() = launch("slug" to "strikes", "pin" to "1234")

    @Test fun helpRequestShowsAndTakesRepliesAndAFailedReplyKeepsItsDraft() {
        // A guest request from Lane 4, of kind ball_return, with a message.
        Backend.askForHelp("Lane 4", "ball_return", "Ball stuck")
        launch("slug" to "strikes", "pin" to "1234", "tab" to "more", "more" to "assistance").use {
            // The request's kind shows as a readable label.
            rule.waitForText("Ball return", substring = true)
            rule.onNodeWithText("Lane 4", substring = true).assertExists()
            rule.onNodeWithText("Guest: Ball stuck").assertExists()
            rule.onNodeWithText("Reply to guest").performTextInput("On our way")
            rule.onNodeWithText("Send").performClick()
            rule.waitForText("You: On our way")
            // Offline (the backend's certificate is not trusted): the reply fails.
            val trusted = HttpsURLConnection.getDefaultSSLSocketFactory()
            // A socket factory from a TLS context initialised with defaults replaces the one the
            // tests rely on, so connections to Backend fail.
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory)
            try {
                rule.onNodeWithText("Reply to guest").performTextInput("Still stuck?")
                rule.onNodeWithText("Send").performClick()
                // Send is disabled while a reply is in flight, so seeing it enabled again means
                // the failed send has finished.
                rule.waitUntil(10_000) { SemanticsProperties.Disabled !in rule.onNodeWithText("Send").fetchSemanticsNode().config }
                // The failed reply stays in the field as a draft.
                rule.onNodeWithText("Still stuck?").assertExists()
            } finally {
                // Restored in finally so that other tests get working connections.
                HttpsURLConnection.setDefaultSSLSocketFactory(trusted)
            }
            // Only the guest's message and the first reply reached Backend.
            assertEquals(2, Backend.venue.assists.single().messages.size)
        }
    }

    @Test fun signInStartsPushTokenUploadsForTheVenueAndSignOutRemovesIt() {
        val service = Robolectric.setupService(VenueMessagingService::class.java)
        service.onNewToken("tok-0")   // no venue stored yet: kept, not uploaded
        // The notification channel appears once sign-in has set up push, which marks that the
        // venue is now stored.
        signIn().use { rule.waitUntil(10_000) { notifications.getNotificationChannel(PushRegistrar.CHANNEL_ID) != null } }
        service.onNewToken("tok-1")
        // A token arriving after sign-in is uploaded, and tok-0 is not among Backend's tokens.
        rule.waitUntil(10_000) { Backend.pushTokens().keys == setOf("tok-1") }
        // A fresh VenueState on the application logs out, which removes the token from Backend.
        VenueState(app).logout()
        rule.waitUntil(10_000) { Backend.pushTokens().isEmpty() }
    }

    @Test fun assistancePushPostsAlertWhoseTapOpensHelpRequests() {
        // Waiting for the orders screen ensures the session exists before the push arrives.
        signIn().use { rule.waitForText("No live orders", substring = true) }
        Robolectric.setupService(VenueMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("staff@fcm.googleapis.com").addData("title", "Lane 4 needs help").addData("tab", "assistance").build())
        // Exactly one notification must be posted.
        val alert = shadowOf(notifications).allNotifications.single()
        assertEquals("Lane 4 needs help", shadowOf(alert).contentTitle)
        val tap = shadowOf(alert.contentIntent).savedIntent
        // The tap intent opens the More tab on its assistance entry.
        assertEquals("more" to "assistance", tap.getStringExtra("tab") to tap.getStringExtra("more"))
        // Launching MainActivity with that intent lands on Help requests.
        ActivityScenario.launch<MainActivity>(tap).use { rule.waitForText("Help requests") }
    }

    /** The real Play services Wearable client runs; with no Play services here each hand-over ends in its logged failure. */
    @Test fun signInAndOutHandTheSessionToTheWatch() {
        // Each hand-over attempt leaves an entry under the WearBridge log tag.
        val syncs = { ShadowLog.getLogsForTag("WearBridge") }
        signIn().use { rule.waitUntil(10_000) { syncs().isNotEmpty() } }
        val before = syncs().size
        VenueState(app).logout()
        // Logout must add at least one more entry after those from sign-in.
        rule.waitUntil(10_000) { syncs().size > before }
        // Every logged failure, from sign-in and logout alike, must carry API_NOT_CONNECTED; any
        // other status fails the test.
        assertTrue(syncs().all { (it.throwable as ApiException).statusCode == CommonStatusCodes.API_NOT_CONNECTED })
    }
}
