/*
 * Maps a lazy list index to the key of its hub entry.
 */
package app.caldanex.venue

internal class MoreHubItemsKey(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
