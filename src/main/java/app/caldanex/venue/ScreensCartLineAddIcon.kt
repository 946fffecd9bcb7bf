/*
 * Draws a plus icon. It is an object implementing the composable function type, so one instance
 * can be passed to any content slot.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScreensCartLineAddIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Amber tint and 18dp size match the Less icons; "Add" is the spoken label.
        Icon(Icons.Filled.Add, "Add", tint = Amber, modifier = Modifier.size(18.dp))
    }
}
