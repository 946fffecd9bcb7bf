package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets this content fill Row-based slots directly.
 */
private object ScreensDisconnectText : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        Text("Disconnect", color = Bad)
    }
}
