/*
 * Immutable record pairing a key with a label, emoji and mechanical flag.
 */
package app.caldanex.venue

internal data class AssistCat(
    val key: String,
    val label: String,
    val emoji: String,
    val mechanical: Boolean,
)
