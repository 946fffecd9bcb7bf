/*
 * A PdfBlock row of left text, with right text, bold and indent defaulting to empty, false and 0.
 */
package app.caldanex.venue

internal data class PdfRow(
    val left: String,
    val right: String = "",
    val bold: Boolean = false,
    val indent: Float = 0f,
) : PdfBlock
