/*
 * Singleton composable slot that draws the filled Close icon tinted TextC, announced as "Close" by
 * accessibility services.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ScreensCloseIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Filled.Close, "Close", tint = TextC)
    }
}
