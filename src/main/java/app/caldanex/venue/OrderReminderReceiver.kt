package app.caldanex.venue

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Fires a repeating "order still waiting" reminder. Posts one high-priority notification per
 * receipt of the alarm. A single notification id is reused per order so the newest repeat simply
 * replaces the previous one rather than stacking.
 *
 * It reads only the strings the alarm was scheduled with from the intent extras. The repeating
 * alarm is cancelled by [OrderNotifier.sync] when the order leaves the received set, or by
 * [OrderNotifier.cancelAll].
 */
class OrderReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != ACTION_REMIND) return

        OrderNotifier.ensureChannel(context)

        // Respect the POST_NOTIFICATIONS permission (Android 13+). If denied, silently drop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) return
        }

        // Falls back to the same title that sync schedules.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "Order still waiting"
        val body = intent.getStringExtra(EXTRA_BODY) ?: ""
        // If the extra is missing, id 0 is used, so all such reminders replace one another.
        val notifId = intent.getIntExtra(EXTRA_NOTIF_ID, 0)

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        // Failures from notify, such as a SecurityException, are swallowed, and the reminder is
        // dropped.
        runCatching { NotificationManagerCompat.from(context).notify(notifId, notification) }
    }
}
