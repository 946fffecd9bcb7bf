package app.caldanex.venue

/** Maps a list index to the key of the item at that index. */
class LiveListKeyMapper(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The list is read on each call, so an index past its end throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
