/*
 * Draws a screen icon inside a BadgedBox whose badge shows the offline display count. The badge is
 * white text on the Bad color and appears only when the count is positive.
 */
package app.caldanex.venue

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// @Composable lambda for Attention badge.
class AttentionBadge(
    private val offlineDisplays: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BadgedBox(
            badge = {
                if (offlineDisplays > 0) {
                    // A count of zero or less leaves the badge slot empty, so only the icon shows;
                    // a count of 3 renders the text "3".
                    Badge(containerColor = Bad, contentColor = Color.White) {
                        Text("$offlineDisplays")
                    }
                }
            },
            content = {
                ScreenIcon()
            }
        )
    }
}
