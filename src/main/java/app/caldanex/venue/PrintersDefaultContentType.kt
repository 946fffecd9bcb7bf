package app.caldanex.venue

/**
 * Default content type for the station printer list: ignores its item and always returns null.
 */
internal object PrintersDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
