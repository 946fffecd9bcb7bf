/*
 * A PdfBlock that holds a height h, which defaults to 10.
 */
package app.caldanex.venue

internal data class PdfGap(val h: Float = 10f) : PdfBlock
