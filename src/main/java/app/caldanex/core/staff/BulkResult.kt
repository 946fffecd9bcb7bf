/*
 * Holds a serialized created count, which defaults to 0 when the field is missing.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class BulkResult(val created: Int = 0)
