/*
 * Loads a slug's staff drawer state with one authenticated GET and decodes the 200 body straight
 * into DrawerState.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext moves the blocking connection work onto the IO dispatcher.
 */
suspend fun drawerGet(slug: String): DrawerState = withContext(Dispatchers.IO) {
    val conn = URL("${CaldaNex.BASE_URL}/api/staff/$slug/drawer").openConnection() as HttpsURLConnection
    StaffApi.applyAuth(conn)
    try {
        val code = conn.responseCode
        StaffApi.guard(code)
        // Non-200 codes throw with only the code, without reading the error body.
        if (code != 200) throw RuntimeException("Drawer error $code")
        val raw = conn.inputStream.bufferedReader().use { it.readText() }
        StaffApi.json.decodeFromString(DrawerState.serializer(), raw)
    } finally {
        conn.disconnect()
    }
}
