package app.caldanex.venue

/**
 * Key function that ignores its item and always returns null.
 */
private object ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
