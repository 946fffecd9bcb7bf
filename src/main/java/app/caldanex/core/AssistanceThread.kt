/*
 * Serializable thread whose messages list nests AssistanceMessage records, so they are encoded and
 * decoded together.
 */
package app.caldanex.core

import kotlinx.serialization.Serializable

@Serializable
data class AssistanceThread(
    val id: String,
    val status: String,
    val category: String,
    val messages: List<AssistanceMessage>,
)
