/*
 * Serializable message; createdAt is read and written under the key created_at and stays an
 * unparsed string.
 */
package app.caldanex.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssistanceMessage(val sender: String, val body: String, @SerialName("created_at") val createdAt: String)
