package app.caldanex.venue

// Default content type for the spot list: none.
object SpotDefaultContentType : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item gets the same null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
