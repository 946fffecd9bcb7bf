/*
 * Models one staff display's reported status and turns it into an offline check and a readable
 * label.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields.
 */
@Serializable
data class StaffDisplay(
    val id: String = "",
    val name: String = "Display",
    val shows: String = "",
    val state: String = "online",      // "online" | "offline" | "not-installed"
    val lastSeen: String = "",
    val firmware: String? = null,
    val signal: DisplaySignal? = null,
    val upFor: String? = null,
    val lastRestart: String? = null,
    val selfRepairs: Int? = null,
    val offline: Boolean? = null,
    val downFor: String? = null,
) {
    // The explicit flag wins; without it the state string decides.
    val isOffline get() = offline ?: (state == "offline")

    /**
     * Reads state alone and ignores the offline flag, so any unlisted state maps to Working.
     */
    fun stateLabel(): String = when (state) {
        "offline" -> "Not responding"
        "not-installed" -> "Not installed yet"
        else -> "Working"
    }
}
