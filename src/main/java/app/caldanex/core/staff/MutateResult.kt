/*
 * Internal serializable mutation outcome whose two fields are nullable and default to null when
 * absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class MutateResult(
    val id: String? = null,
    val ok: Boolean? = null,
)
