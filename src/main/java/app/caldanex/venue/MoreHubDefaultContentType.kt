package app.caldanex.venue

// Default content type for the hub entry list: none.
internal object MoreHubDefaultContentType : (Any?) -> Any? {
    /**
     * Ignores the entry, so every hub row gets the same null.
     */
    override fun invoke(item: Any?): Any? = null
}
