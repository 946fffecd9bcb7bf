/*
 * Singleton composable drawing a TextC-tinted back arrow labeled "Back"; the object can be handed
 * to any no-argument composable slot.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ScreensBackIconAlt : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = TextC)
    }
}
