package app.caldanex.venue

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.caldanex.core.staff.Alerts
import app.caldanex.core.staff.StaffOrder

/**
 * Schedules (and cancels) the local "order still waiting" reminders — one repeating alarm per
 * received order, firing every [Alerts.remindAfterMin] minutes until that order is actioned.
 */
object OrderNotifier {

    /**
     * Order ids with an active reminder alarm, kept in step with the orders by [sync]. Also saved in
     * preferences, because the alarms outlive the process and a restarted one must still cancel them.
     */
    private val scheduled = mutableSetOf<String>()

    private fun prefs(context: Context) = context.getSharedPreferences("order_reminders", Context.MODE_PRIVATE)

    private fun load(context: Context) { scheduled += prefs(context).getStringSet("scheduled", emptySet()).orEmpty() }

    private fun save(context: Context) = prefs(context).edit().putStringSet("scheduled", scheduled.toSet()).apply()

    /**
     * Creates the channel only when it is absent, so calling this on every sync and every alarm
     * receipt does nothing after the first time.
     */
    fun ensureChannel(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Overdue orders",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply { description = "Reminds you when a new order hasn't been started yet." }
            nm.createNotificationChannel(channel)
        }
    }

    /**
     * Reconcile scheduled alarms with the latest [orders]/[alerts].
     *
     * When not logged in, or order alerts or their sound are off, every scheduled alarm is
     * cancelled. Otherwise we cancel alarms whose order is no longer `received` (handed over /
     * denied), then schedule one repeating alarm, with the current `remindAfterMin` interval, for
     * each `received` order that doesn't have one yet. Already scheduled orders keep their alarm.
     */
    fun sync(context: Context, orders: List<StaffOrder>, alerts: Alerts, loggedIn: Boolean) {
        ensureChannel(context)
        // Without an AlarmManager nothing is cancelled and the scheduled set is left as it is.
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        load(context)

        // All three must hold. If any one is off, every alarm is dropped and the set is emptied,
        // so a later sync reschedules every received order.
        if (!loggedIn || !alerts.orders || !alerts.soundEnabled) {
            scheduled.toList().forEach { orderId -> cancel(context, am, orderId) }
            scheduled.clear()
            save(context)
            return
        }

        val received = orders.filter { it.status == "received" }
        val activeIds = received.map { it.id }.toSet()

        // Cancel finished reminder alarms whose order is no longer waiting.
        scheduled.toList()
            .filterNot { it in activeIds }
            .forEach { orderId ->
                cancel(context, am, orderId)
                // Removing here works because the loop runs over the toList() copy. Removing while
                // iterating the set itself would throw ConcurrentModificationException.
                scheduled.remove(orderId)
            }

        // Schedule a repeating reminder for each newly-received order.
        val intervalMs = maxOf(1, alerts.remindAfterMin) * 60_000L
        // Only ids not yet in the set get an alarm. An existing alarm keeps the interval it was
        // created with, even if remindAfterMin has changed since.
        received.filterNot { it.id in scheduled }.forEach { order ->
            val pending = alarmIntent(
                context,
                orderId = order.id,
                title = "Order still waiting",
                body = "${order.orderRef} hasn't been started yet.",
            )
            // maxOf clamps zero or negative minutes to 1. For example, remindAfterMin 5 gives
            // 300_000 ms, and the first reminder fires one full interval after scheduling.
            val first = System.currentTimeMillis() + intervalMs
            runCatching { am.setRepeating(AlarmManager.RTC_WAKEUP, first, intervalMs, pending) }
            // The id is added even if setRepeating threw, so a failed alarm is not retried while
            // the order stays received.
            scheduled.add(order.id)
        }
        save(context)
    }

    /** Cancel every active reminder. */
    fun cancelAll(context: Context) {
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        load(context)
        scheduled.toList().forEach { orderId -> cancel(context, am, orderId) }
        scheduled.clear()
        save(context)
    }

    /** Same hash both alarm-setting and cancelling use, so the PendingIntent identity matches. */
    private fun requestCode(orderId: String) = ("order-$orderId").hashCode()

    private fun alarmIntent(
        context: Context,
        orderId: String,
        title: String,
        body: String,
    ): PendingIntent {
        val intent = Intent(context, OrderReminderReceiver::class.java).apply {
            action = ACTION_REMIND
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_BODY, body)
            // Per-order notification id so repeats replace rather than stack.
            putExtra(EXTRA_NOTIF_ID, requestCode(orderId))
        }
        // From Android S a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT replaces
        // the extras on an existing matching intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        return PendingIntent.getBroadcast(context, requestCode(orderId), intent, flags)
    }

    private fun cancel(context: Context, am: AlarmManager, orderId: String) {
        // PendingIntent matching ignores extras. The same action, component and request code
        // therefore find the alarm created in alarmIntent.
        val intent = Intent(context, OrderReminderReceiver::class.java).apply {
            action = ACTION_REMIND
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        val pending = PendingIntent.getBroadcast(context, requestCode(orderId), intent, flags)
        runCatching { am.cancel(pending) }
        // Also clears any reminder already shown, since notifId equals the request code.
        runCatching { NotificationManagerCompat.from(context).cancel(requestCode(orderId)) }
    }
}
