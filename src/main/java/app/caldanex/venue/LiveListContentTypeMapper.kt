package app.caldanex.venue

/** Maps a list index to the content type of the item at that index. */
class LiveListContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The list is read on each call, so an index past its end throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
