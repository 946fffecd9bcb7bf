/*
 * Turns a per-item content-type lookup into an index-based one over a fixed list.
 */
package app.caldanex.venue

internal class PrintersItemsContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
