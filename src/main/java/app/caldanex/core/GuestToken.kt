/*
 * Gives each app install a lasting random guest id, created on first use and kept in private
 * shared preferences.
 */
package app.caldanex.core

import android.content.Context
import java.util.UUID

object GuestToken {
    private const val KEY = "caldanex.guestToken"
    private const val PREFS = "caldanex.prefs"

    fun get(context: Context): String {
        val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A stored id is returned as is, so later calls reuse it.
        p.getString(KEY, null)?.let { return it }
        val value = UUID.randomUUID().toString()
        // apply() writes in the background, and the new value is returned at once.
        p.edit().putString(KEY, value).apply()
        return value
    }
}
