package app.caldanex.venue

import app.caldanex.core.staff.Assist

/**
 * Turns the per-item key into the index-based key a lazy list asks for.
 */
internal class AssistanceItemsKey(
    private val key: (Assist) -> Any,
    private val items: List<Assist>,
) : (Int) -> Any {
    /** Maps a list index to the key of the item at that index. */
    override fun invoke(index: Int): Any = key(items[index])
}
