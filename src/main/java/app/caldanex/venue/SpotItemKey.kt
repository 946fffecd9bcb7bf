package app.caldanex.venue

import app.caldanex.core.staff.AdminQrTarget

// Key fn mapping an index to the key of the item at that index.
class SpotItemKey(
    private val key: (AdminQrTarget) -> Any?,
    private val items: List<AdminQrTarget>
) : (Int) -> Any? {

    /**
     * Keys come from the item, not its position, and index must be a valid position in items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
