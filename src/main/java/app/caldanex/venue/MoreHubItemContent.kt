/*
 * Renders the hub entry at a lazy list index as a HubRow. Its click action is remembered per open
 * handler and entry, so recompositions reuse it.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class MoreHubItemContent(
    private val items: List<*>,
    private val onOpen: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws if the item at this index is not a MoreEntry.
        val entry = items[index] as MoreEntry
        HubRow(
            icon = entry.icon,
            title = entry.title,
            subtitle = entry.subtitle,
            onClick = remember(onOpen, entry) { MoreHubEntryOpenAction(onOpen, entry) },
        )
    }
}
