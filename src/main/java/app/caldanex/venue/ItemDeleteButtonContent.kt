/*
 * Draws the delete button's label and puts a small progress spinner in the Bad color before it
 * while the deleting flag is true.
 */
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

@Composable internal fun RowScope.ItemDeleteButtonContent(deleting: MutableState<Boolean>) {
    // Reading deleting.value here makes the composable recompose when deleteItem sets the flag
    // back to false after a failure.
    if (deleting.value) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Bad, strokeWidth = 2.dp)
        // The 6dp gap keeps the spinner apart from the Delete text.
        Spacer(Modifier.width(6.dp))
    }
    Text("Delete", fontWeight = FontWeight.Bold)
}
