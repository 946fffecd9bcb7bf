/*
 * Renders message as one lazy-list item in the Bad colour, with an 8 dp gap beneath it.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Load error shown as a list item above the displays.
 */
internal class DisplayErrorItem(private val message: String) {
  @Composable
  operator fun invoke(item: LazyItemScope) {
    Text(message, color = Bad, fontSize = 13.sp)
    // The spacer is inside the item, so the gap is added and removed together with the message.
    Spacer(Modifier.height(8.dp))
  }
}
