/*
 * Turns a per-request content-type function into the index-based lookup a lazy list expects.
 */
package app.caldanex.venue

import app.caldanex.core.staff.Assist

internal class AssistanceItemsContentType(
    private val contentType: (Assist) -> Any?,
    private val items: List<Assist>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
