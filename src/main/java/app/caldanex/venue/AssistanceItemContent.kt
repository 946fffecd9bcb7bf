/*
 * Supplies item content for a lazy list of assistance requests: each index looks up its request
 * and passes it, with the shared venue state, coroutine scope and refresh callback, to AssistCard.
 */
package app.caldanex.venue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.caldanex.core.staff.Assist

import kotlinx.coroutines.CoroutineScope

/**
 * Renders one assistance request row of the lazy list.
 */
internal class AssistanceItemContent(
    private val items: List<Assist>,
    private val state: VenueState,
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val a = items[index]
        AssistCard(a, state, scope, onRefresh)
    }
}
