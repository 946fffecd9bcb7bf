/*
 * Holds optional preparing, ready and served strings; any field missing from serialized input
 * decodes as null.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class StaffPhaseAt(val preparing: String? = null, val ready: String? = null, val served: String? = null)
