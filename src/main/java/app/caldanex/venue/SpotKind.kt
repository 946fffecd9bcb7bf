package app.caldanex.venue

/** A venue spot kind with its value, display label and emoji. */
internal data class SpotKind(val value: String, val label: String, val emoji: String)
