package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffDisplay
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the venue's displays into the given states.
 *
 * One instance per Displays composable invocation: state is constant for the object's life.
 */
internal class DisplaysLoad(
  private val loading: MutableState<Boolean>,
  private val state: VenueState,
  private val displays: MutableState<List<StaffDisplay>>,
  private val error: MutableState<String?>,
) {
  /**
   * Delegates to loadDisplays with the states captured at construction, so every call updates the
   * same states.
   */
  suspend operator fun invoke(scope: CoroutineScope) = loadDisplays(loading, state, displays, error)
}
