package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * One shared instance, so the slot argument stays the same between recompositions.
 */
private object ScreensClearText : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        Text("Clear", color = DimC)
    }
}
