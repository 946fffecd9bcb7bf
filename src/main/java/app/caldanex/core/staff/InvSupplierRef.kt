/*
 * Serializable supplier reference holding only a name, unlike the fuller InvSupplier record.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class InvSupplierRef(val name: String = "")
