/*
 * A PdfBlock holding heading text and a size that defaults to 16.
 */
package app.caldanex.venue

internal data class PdfHeading(val text: String, val size: Float = 16f) : PdfBlock
