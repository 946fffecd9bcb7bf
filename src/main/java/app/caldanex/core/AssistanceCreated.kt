/*
 * Serializable model that carries a single id string.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class AssistanceCreated(val id: String)
