package app.caldanex.venue

import app.caldanex.core.staff.AdminQrTarget

// contentType fn mapping an index to the content type of the item at that index.
class SpotItemContentType(
    private val contentType: (AdminQrTarget) -> Any?,
    private val items: List<AdminQrTarget>
) : (Int) -> Any? {

    /**
     * Content type comes from the item itself, and index must be a valid position in items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
