/*
 * Holds venue identity, login status and print and ordering settings as Compose state, and writes
 * most changes to the "venue" SharedPreferences. resumeSession checks a saved slug with the server
 * and then sets loggedIn. The loggedIn setter starts push registration on a new login and mirrors
 * the session to the watch on every change. Printed ids are kept in memory and saved after each
 * mark.
 */
package app.caldanex.venue

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.sessionCheck

/**
 * Venue, login and print setting state backed by the venue prefs.
 * [ordering] mirrors the `modOrdering` pref.
 */
class VenueState(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("venue", Context.MODE_PRIVATE)
    /**
     * Application context that the loggedIn setter hands to PushRegistrar and WearBridge.
     */
    private val appContext = context.applicationContext

    /**
     * Assigning this does not save it; only persistSession writes the slug to prefs.
     */
    var venueSlug by mutableStateOf(prefs.getString("slug", "") ?: "")

    private var venueNameState by mutableStateOf(prefs.getString("name", "CaldaNex") ?: "CaldaNex")

    var venueName: String
        get() = venueNameState
        set(value) {
            venueNameState = value
            prefs.edit().putString("name", value).apply()
        }

    private var loggedInState by mutableStateOf(false)

    var loggedIn: Boolean
        get() = loggedInState
        set(value) {
            val wasLoggedIn = loggedInState
            loggedInState = value
            // Push registration starts only on a false-to-true change, so setting true twice
            // starts it once.
            if (value && !wasLoggedIn) {
                PushRegistrar.start(appContext, venueSlug)
            }
            // Mirror the session to the watch.
            val cookie = StaffApi.sessionValueForWatch()
            // Runs on every assignment, including logout; WearBridge sends the session fields
            // empty when value is false.
            WearBridge.sync(appContext, venueSlug, venueName, cookie ?: "", value)
        }

    var resuming by mutableStateOf(true)

    /** Station the live feed is narrowed to; null shows every station. */
    var station by mutableStateOf<String?>(null)

    private var orderingState by mutableStateOf(prefs.getBoolean("modOrdering", true))

    private var autoPrintState by mutableStateOf(prefs.getBoolean("autoPrint", true))

    var autoPrint: Boolean
        get() = autoPrintState
        set(value) {
            autoPrintState = value
            prefs.edit().putBoolean("autoPrint", value).apply()
        }

    // In-memory copy of the printed ids, capped in markPrinted.
    private val printed: MutableSet<String> =
        (prefs.getStringSet("printed", emptySet()) ?: emptySet()).toMutableSet()

    fun hasPrinted(id: String): Boolean = printed.contains(id)

    fun markPrinted(id: String) {
        printed.add(id)
        // For example, the 501st id takes the size past 500, so the set is cut back to 400 and 101
        // ids are dropped.
        if (printed.size > 500) {
            // Keep only the last 400 entries in iteration order.
            val keep = printed.toList().takeLast(400)
            printed.clear()
            printed.addAll(keep)
        }
        prefs.edit().putStringSet("printed", printed).apply()
    }

    fun persistSession() {
        prefs.edit().putString("slug", venueSlug).putString("name", venueName).apply()
    }

    var ordering: Boolean
        get() = orderingState
        set(value) {
            orderingState = value
            prefs.edit().putBoolean("modOrdering", value).apply()
        }

    suspend fun resumeSession() {
        // With no saved slug there is no session to check, so resuming just ends.
        if (venueSlug.isEmpty()) {
            resuming = false
            return
        }
        val (ok, name, accepting) = StaffApi.sessionCheck(venueSlug)
        // If the check fails, loggedIn keeps its current value, but resuming is cleared either
        // way.
        if (ok) {
            if (!name.isNullOrEmpty()) venueName = name
            // Takes the server's accepting flag through the ordering setter, which also writes the
            // modOrdering pref.
            ordering = accepting
            loggedIn = true
        }
        resuming = false
    }

    fun logout() {
        PushRegistrar.deregister(venueSlug)
        StaffApi.logout()
        // Setting false also sends an empty session to the watch through the loggedIn setter.
        loggedIn = false
    }
}
