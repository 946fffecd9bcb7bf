/*
 * Serializable supplier record with an optional email, which decodes to null when missing.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvSupplier(
    val id: String = "",
    val name: String = "",
    val email: String? = null
)
