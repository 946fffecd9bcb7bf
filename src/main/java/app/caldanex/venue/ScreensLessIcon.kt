/*
 * Singleton composable slot drawing an 18dp Amber minus icon described as "Less", the counterpart
 * of the Add icon at the same size and tint.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScreensLessIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Filled.Remove, "Less", tint = Amber, modifier = Modifier.size(18.dp))
    }
}
