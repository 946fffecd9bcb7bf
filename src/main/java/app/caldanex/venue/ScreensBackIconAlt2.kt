/*
 * Draws the auto-mirrored, TextC-tinted back arrow as a singleton composable, with "Back" as its
 * content description for screen readers.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ScreensBackIconAlt2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = TextC)
    }
}
