package app.caldanex.venue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Extension on LazyItemScope, so it is only usable inside a lazy list item. The spacer sits below
 * the error text.
 */
@Composable
internal fun LazyItemScope.MenuErrorLine(message: String) {
    Text(
        text = message,
        color = Bad,
        fontSize = 13.sp
    )
    Spacer(modifier = Modifier.height(8.dp))
}
