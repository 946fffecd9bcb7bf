package app.caldanex.venue

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives venue pushes.
 *
 * Foreground: raises the local heads-up notification itself (channel from
 * [PushRegistrar.ensureChannel]). The tap routes through the intent extras
 * `tab` / `more` to [MainActivity].
 */
class VenueMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Empty when no venue is stored; the token is then kept but not uploaded.
        val slug = getSharedPreferences("venue", 0).getString("slug", "").orEmpty()
        Log.i(TAG, "FCM token rotated")
        PushRegistrar.onNewToken(token, slug)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Foreground path only: background messages with a `notification` block are
        // rendered by the system and never reach here on a fully killed app.
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body = message.notification?.body ?: message.data["body"].orEmpty()
        val tab = message.data["tab"]

        // On Android 8+ a notification posted to a missing channel is not shown.
        PushRegistrar.ensureChannel(this)
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Any other tab value adds no extras, so a tap just reopens MainActivity.
            if (tab == "assistance") {
                // "assistance" lives under the More tab.
                putExtra("tab", "more")
                putExtra("more", "assistance")
            }
        }
        // Request code comes from tab, and a null tab gives 0. Taps for the same tab share one
        // PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces.
        val pending = PendingIntent.getActivity(
            this,
            tab.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, PushRegistrar.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()

        // With id fixed at 0, equal tags replace each other; the title fallback makes same-titled
        // messages do so too.
        val tag = message.data["tag"] ?: message.messageId ?: title
        try {
            NotificationManagerCompat.from(this).notify(tag, 0, notification)
        } catch (t: Throwable) {
            // POST_NOTIFICATIONS denied on 13+ — nothing we can do; never crash the service.
            Log.w(TAG, "notify blocked (POST_NOTIFICATIONS not granted?)", t)
        }
    }

    private companion object {
        const val TAG = "VenueMessaging"
    }
}
