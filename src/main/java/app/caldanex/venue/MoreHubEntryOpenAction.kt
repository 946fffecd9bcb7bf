/*
 * Click callback that passes the hub entry's key to the open handler.
 */
package app.caldanex.venue

internal class MoreHubEntryOpenAction(
    private val onOpen: (String) -> Unit,
    private val entry: MoreEntry,
) : () -> Unit {
    override fun invoke() {
        onOpen(entry.key)
    }
}
