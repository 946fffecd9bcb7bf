package app.caldanex.venue

/** Content type used when none is given: every item maps to `null`. */
object LiveListContentTypeDefault : (Any?) -> Any? {
    /**
     * The item is ignored, so every item, null included, shares one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
