/*
 * Wraps toggleAvailable in a function object, so a click handler can be passed as a plain () ->
 * Unit that carries the item and the states it needs.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview

import kotlinx.coroutines.CoroutineScope

// Toggles whether the item is available.
internal class ItemAvailabilityToggle(
    private val row: MenuItem,
    private val scope: CoroutineScope,
    private val overview: MutableState<MenuOverview?>,
    private val state: VenueState,
    private val error: MutableState<String?>,
) : () -> Unit {
    /**
     * Forwards the captured values unchanged.
     */
    override fun invoke() { toggleAvailable(scope, overview, state, error, row) }
}
