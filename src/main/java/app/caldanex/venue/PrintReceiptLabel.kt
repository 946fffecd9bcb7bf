package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** "Print receipt" button content: a small busy ring while [printing], then the label. */
internal fun PrintReceiptLabel(printing: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (printing.value) {
        // Reading printing.value inside the lambda lets the ring appear and vanish as the
        // state changes.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AmberInk,
            strokeWidth = 2.dp
        )
        // The gap exists only alongside the ring, so the idle label sits flush.
        Spacer(Modifier.width(6.dp))
    }
    Text(
        "Print receipt",
        fontWeight = FontWeight.Bold
    )
}
