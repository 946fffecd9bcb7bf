/*
 * Draws the Monitor icon in the text color, announced as "Displays".
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Monitor
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The displays icon that the attention badge sits on. */
@Composable
internal fun ScreenIcon() {
    Icon(Icons.Filled.Monitor, contentDescription = "Displays", tint = TextC)
}
