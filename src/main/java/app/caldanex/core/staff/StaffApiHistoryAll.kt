/*
 * Calls history over and over, starting with a null cursor and passing each reply's next cursor
 * back in, and appends every page. The do-while always fetches at least one page.
 */
package app.caldanex.core.staff

/** Every order matching the filters: follows [history]'s cursor until it runs out. */
suspend fun StaffApi.historyAll(
    slug: String, status: String?, from: String?, to: String?, payFilter: String?, search: String?,
): List<StaffOrder> {
    val all = mutableListOf<StaffOrder>()
    var cursor: String? = null
    do {
        val (orders, next) = history(slug, cursor, status, from, to, payFilter, search)
        all += orders
        cursor = next
    } while (cursor != null)
    return all
}
