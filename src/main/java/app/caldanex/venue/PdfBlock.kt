package app.caldanex.venue

/** PDF building blocks. */
internal sealed interface PdfBlock
