/*
 * Carries terminal settings decoded by kotlinx serialization, where every field has a default, so
 * absent keys decode as disabled, unconfigured, with no readers.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class TerminalConfig(
    val enabled: Boolean = false,
    val configured: Boolean = false,
    val readers: List<TerminalReader> = emptyList(),
    val locationId: String? = null,
    val locationError: String? = null,
)
