/*
 * Renders the photo button's label inside a row, reading three observed states so that the label
 * recomposes when any of them changes.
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

// Label of the photo button: spinner while uploading, text depends on whether a photo exists.
@Composable
internal fun RowScope.PhotoButtonLabel(
    uploading: MutableState<Boolean>,
    photoUrl: MutableState<String?>,
    localBytes: MutableState<ByteArray?>,
) {
    // The 14 dp spinner and 6 dp spacer come before the text, so the text shifts right while an
    // upload runs.
    if (uploading.value) {
        CircularProgressIndicator(modifier = Modifier.size(14.dp), color = Amber, strokeWidth = 2.dp)
        Spacer(Modifier.width(6.dp))
    }
    // A blank URL with local bytes still counts as a photo and shows "Change photo".
    val hasPhoto = !photoUrl.value.isNullOrBlank() || localBytes.value != null
    Text(if (hasPhoto) "Change photo" else "Add photo", fontWeight = FontWeight.Bold)
}
