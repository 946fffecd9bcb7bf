/*
 * Registers a device push token for a slug with the staff API, sending the token, the fixed
 * platform "android" and device details as JSON, and reports success as a Boolean rather than
 * throwing.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun StaffApi.registerPush(
    slug: String,
    token: String,
    deviceName: String,
    osVersion: String,
    appVersion: String,
): Boolean = runCatching {
    val conn = (URL("${CaldaNex.BASE_URL}/api/staff/$slug/register-push")
        .openConnection() as HttpsURLConnection).also { StaffApi.applyAuth(it) }
    try {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        val json = buildJsonObject {
            put("token", token)
            put("platform", "android")
            put("deviceName", deviceName)
            put("osVersion", osVersion)
            put("appVersion", appVersion)
        }
        conn.outputStream.use { it.write(json.toString().toByteArray(Charsets.UTF_8)) }
        // Only status 200 counts as success, and StaffApi.guard is not called here; any exception
        // thrown on the way becomes false through the surrounding runCatching.
        conn.responseCode == 200
    } finally {
        conn.disconnect()
    }
}.getOrDefault(false)
