package app.caldanex.venue

// Default content type for the menu item list: none.
internal object MenuManagementDefaultContentType : (Any?) -> Any? {
    /**
     * Ignores the item, so every row gets the same null.
     */
    override fun invoke(item: Any?): Any? = null
}
