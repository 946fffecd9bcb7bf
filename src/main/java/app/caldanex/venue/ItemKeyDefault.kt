package app.caldanex.venue

/**
 * Key function that ignores its item and always returns null.
 */
internal object ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
