package app.caldanex.venue

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.registerPush
import app.caldanex.core.staff.unregisterPush
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Firebase Cloud Messaging registration for the staff app. Captures this device's
 * FCM token and registers it with the venue so order and guest assistance alerts
 * reach this device.
 *
 * Call [start] once the venue is resolved (it ensures the channel, fetches the
 * token, and registers it); call [deregister] on sign-out so the subscription is
 * removed. Token refreshes arrive in [VenueMessagingService.onNewToken] → [onNewToken].
 */
object PushRegistrar {
    private const val TAG = "PushRegistrar"

    /** Notification channel for order and assistance alerts. */
    const val CHANNEL_ID = "caldanex_alerts"

    /**
     * Slug whose token upload last succeeded; upload skips a repeat for it. Cleared on token
     * rotation and sign-out so the next upload goes through.
     */
    @Volatile private var registeredSlug: String? = null

    /** The current FCM token, or null if not (yet) obtained. */
    @Volatile var token: String? = null
        private set

    /** Creates/refreshes the alert channel (idempotent). */
    fun ensureChannel(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        // Re-creating an existing channel is harmless.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Order & assistance alerts",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "New orders and guest assistance requests"
            enableVibration(true)
        }
        nm.createNotificationChannel(channel)
    }

    /**
     * Fetch + register the FCM token for [slug]. Safe to call after every login.
     * The channel is created even when [slug] is empty.
     */
    fun start(context: Context, slug: String) {
        ensureChannel(context)
        // With no venue there is nothing to register against, so no token is fetched.
        if (slug.isEmpty()) return

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "FCM token fetch failed", task.exception)
                return@addOnCompleteListener
            }
            val t = task.result ?: return@addOnCompleteListener
            token = t
            upload(t, slug)
        }
    }

    /** Token rotated by Firebase — re-register (also reached from the messaging service). */
    fun onNewToken(t: String, slug: String) {
        token = t
        // Cleared so the new token is uploaded even for the already registered slug.
        registeredSlug = null
        if (slug.isNotEmpty()) upload(t, slug)
    }

    private fun upload(t: String, slug: String) {
        // Checked before the async call, so two calls made before the first finishes both upload.
        if (slug == registeredSlug) return
        CoroutineScope(Dispatchers.IO).launch {
            // E.g. "samsung" + "SM-G991B" gives "Samsung SM-G991B"; a model already starting with
            // the maker is kept as is.
            val deviceName = (Build.MODEL ?: "").ifEmpty { "Android device" }.let { model ->
                val mfr = Build.MANUFACTURER.orEmpty()
                if (mfr.isNotEmpty() && !model.startsWith(mfr, ignoreCase = true)) {
                    "${mfr.replaceFirstChar { it.uppercase() }} $model"
                } else model
            }
            // A thrown error counts as failure, leaving registeredSlug unset so the next start
            // retries.
            val result = runCatching {
                StaffApi.registerPush(
                    slug,
                    t,
                    deviceName,
                    Build.VERSION.RELEASE ?: "",
                    "1.2.2"
                )
            }.getOrDefault(false)
            if (result) registeredSlug = slug
        }
    }

    /** Remove this device's subscription. Call on sign-out before the session ends. */
    fun deregister(slug: String) {
        val t = token ?: return
        if (slug.isEmpty()) return
        // Cleared before the request, so a later start re-registers even if removal fails.
        registeredSlug = null
        // Read now: sign-out ends the session before the request below runs.
        val session = StaffApi.sessionValueForWatch()
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { StaffApi.unregisterPush(slug, t, session) }
        }
    }
}
