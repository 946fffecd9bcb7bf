/*
 * Singleton composable slot drawing an Amber-tinted Add icon; passing the object avoids creating a
 * new lambda on each call.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScreensAddIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Screen readers announce it as "Add".
        Icon(Icons.Filled.Add, "Add", tint = Amber, modifier = Modifier.size(18.dp))
    }
}
