/*
 * Singleton RowScope content that places an Amber point-of-sale icon before an Amber "Drawer"
 * label, so the pair reads as one tinted button body.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScreensDrawerButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The icon is decorative (null description), so the label supplies the spoken name.
        Icon(Icons.Filled.PointOfSale, null, tint = Amber, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("Drawer", color = Amber)
    }
}
