/*
 * Pairs a day count with a display label as one preset.
 */
package app.caldanex.venue

internal data class WindowPreset(val days: Int, val label: String)
