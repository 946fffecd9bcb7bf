package app.caldanex.core.staff

import android.content.Context
import android.content.SharedPreferences
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.json.Json

/** Time of day ("h:mm a") from an ISO offset timestamp, in the phone's own timezone; empty if unparseable. */
fun shortTime(iso: String): String = try {
    // A timestamp without an offset throws here and yields an empty string.
    OffsetDateTime.parse(iso)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("h:mm a"))
} catch (e: Exception) {
    ""
}

/**
 * 1999 cents gives "$19.99"; the decimal separator follows the default locale.
 */
fun usd(cents: Int) = "$" + "%.2f".format(cents / 100.0)

/**
 * Staff API client: the session cookie (kept in memory and in prefs), the shared JSON setup and the
 * checks every request runs; the requests themselves are `StaffApi` extensions in this package.
 */
object StaffApi {
    private const val PREFS = "caldanex.staff"
    private const val KEY = "session"
    private var prefs: SharedPreferences? = null
    @Volatile private var cookie: String? = null

    val json = Json { ignoreUnknownKeys = true }

    /** Restores the saved session cookie; none saved means no session. */
    fun initAuth(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        cookie = prefs?.getString(KEY, null)
    }

    /** Keeps the `name=value` part of a Set-Cookie header, in memory and in prefs. */
    fun adoptSession(setCookie: String?) {
        val value = setCookie?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() } ?: return
        cookie = value
        prefs?.edit()?.putString(KEY, value)?.apply()
    }

    fun applyAuth(conn: HttpsURLConnection) {
        cookie?.let { conn.setRequestProperty("Cookie", it) }
    }

    fun guard(code: Int) {
        if (code == 401) throw UnauthorizedException()
    }

    /** The `error` text of an error body, or null when the body is missing or not that JSON. */
    fun parseError(body: String?): String? =
        body?.let { runCatching { json.decodeFromString(ErrBody.serializer(), it).error }.getOrNull() }

    fun sessionValueForWatch(): String? = cookie

    fun logout() {
        cookie = null
        prefs?.edit()?.remove(KEY)?.apply()
    }
}
