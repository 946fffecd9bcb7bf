package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.StaffDisplay

// One row of the displays list: the display's card followed by a gap.
class DisplayItemContent(
  private val items: kotlin.collections.List<StaffDisplay>
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, i: Int) {
    // i must be a valid index into items; the 10 dp spacer after each card separates consecutive
    // rows.
    val d = items[i]
    DisplayCard(d)
    Spacer(Modifier.height(10.dp))
  }
}
