/*
 * Maps a lazy list index to the content type of its menu item.
 */
package app.caldanex.venue

internal class MenuManagementItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
