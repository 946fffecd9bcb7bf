/*
 * Draws a minus icon, announced as "Less". It is an object implementing the composable function
 * type, so one instance fills any content slot.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScreensCartLineLessIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 18dp replaces the default 24dp size, and the Amber tint matches the Add icons.
        Icon(Icons.Filled.Remove, "Less", tint = Amber, modifier = Modifier.size(18.dp))
    }
}
