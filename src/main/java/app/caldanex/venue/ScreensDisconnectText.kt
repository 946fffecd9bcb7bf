package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets this content fill Row-based slots directly.
 */
internal object ScreensDisconnectText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("Disconnect", color = Bad)
    }
}
