/*
 * Singleton RowScope content that lays out a copy icon, a 6dp gap and a bold "Copy link" label
 * side by side, suited to a button's row slot.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object ScreensCopyLinkContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null description makes the icon decorative, so screen readers announce only the label
        // text.
        Icon(Icons.Filled.ContentCopy, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Copy link", fontWeight = FontWeight.Bold)
    }
}
