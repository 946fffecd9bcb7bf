/*
 * Draws one lazy-list item: an amber-tinted rounded banner whose wording depends on how many
 * entries are in down, followed by a gap that is part of the same item.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Monitor
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffDisplay

/**
 * Warning banner listing how many displays have stopped responding.
 */
internal class DisplayCountRow(
  private val down: List<StaffDisplay>,
) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    // Clip comes before background so the tint fills only the rounded shape, and padding comes
    // last so the 12 dp inset sits inside the tinted area.
    Row(
      Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(10.dp))
        .background(Amber.copy(alpha = 0.16f))
        .padding(12.dp),
      verticalAlignment = Alignment.Top,
    ) {
      // contentDescription is null, so screen readers announce only the message text.
      Icon(
        Icons.Filled.Monitor,
        contentDescription = null,
        tint = Amber,
        modifier = Modifier.size(18.dp),
      )
      Spacer(Modifier.width(8.dp))
      // A size of exactly 1 gets the singular wording; any other size, including 0, gets the
      // plural text with the count, e.g. 3 gives "3 displays have stopped responding…".
      Text(
        if (down.size == 1)
          "A display has stopped responding. Check the power lead and that it is on your Wi-Fi — most come back on their own once power is restored."
        else
          "${down.size} displays have stopped responding. Check their power leads and Wi-Fi — most come back on their own once power is restored.",
        color = TextC,
        fontSize = 13.sp,
      )
    }
    // This gap belongs to the item, so it separates the banner from whatever follows.
    Spacer(Modifier.height(10.dp))
  }
}
