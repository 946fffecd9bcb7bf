/*
 * Singleton composable slot drawing a back arrow tinted TextC, with "Back" as its accessibility
 * description.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ScreensBackIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // AutoMirrored flips the arrow in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = TextC)
    }
}
