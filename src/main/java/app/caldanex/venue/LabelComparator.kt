/*
 * Orders items by their label using the given string comparator; any item that is not an
 * AdminQrTarget makes the cast throw.
 */
package app.caldanex.venue

import app.caldanex.core.staff.AdminQrTarget

// Comparator by spot label.
class LabelComparator<T>(
    private val comparator: Comparator<in String>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        comparator.compare((a as AdminQrTarget).label, (b as AdminQrTarget).label)
}
