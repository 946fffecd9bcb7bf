/*
 * Singleton row-content composable showing "Clear" in DimC; its type fits RowScope content slots
 * such as button bodies.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ScreensClearText : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("Clear", color = DimC)
    }
}
