package app.caldanex.venue

// Function returning null for any item.
object NoSpotKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item gets the same null key.
     */
    override fun invoke(unused: Any?): Nothing? = null
}
