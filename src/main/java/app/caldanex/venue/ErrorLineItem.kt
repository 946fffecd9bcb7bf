/*
 * Shows an error message as a lazy-list item, in the Bad colour at 13 sp; the class implements the
 * composable item function type, so an instance can stand in for an item lambda.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ErrorLineItem(
    private val message: String,
) : @Composable (LazyItemScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(item: LazyItemScope) {
        Text(
            text = message,
            color = Bad,
            fontSize = 13.sp
        )
        // Leaves 8 dp below the message so the next item does not sit directly against it.
        Spacer(Modifier.height(8.dp))
    }
}
