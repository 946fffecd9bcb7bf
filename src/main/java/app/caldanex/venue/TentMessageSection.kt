/*
 * Lays out the tent-card message editor inside a column: a text field bound to the tent state, a
 * hint, and a full-width save button. The button's click sets tentSaving, then launches a
 * coroutine on the supplied scope that sends the trimmed message as a branding update. Both
 * outcomes clear tentSaving. Success shows a toast and calls onReload. An unauthorized failure
 * logs the venue out, and any other failure toasts its message.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.brandingUpdate
import app.caldanex.core.staff.UnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TentMessageSection(
    private val scope: CoroutineScope,
    private val state: VenueState,
    private val context: Context,
    private val onReload: () -> Unit,
    private val tent: MutableState<String>,
    private val tentSaving: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Each edit writes straight into the tent state, so a save sends whatever the field holds
        // when the button is pressed.
        EditorTextField("Message printed on tent cards", tentText(tent), { setTentText(tent, it) }, false)
        Spacer(Modifier.height(10.dp))
        Text(
            "Appears under the QR code on printed tent cards. Leave blank for none.",
            color = DimC, fontSize = 12.sp,
        )
        Spacer(Modifier.height(12.dp))
        // tentSaving is set before the launch and also drives enabled, so the button stays
        // disabled until the request settles.
        Button(
            onClick = {
                setTentSaving(tentSaving, true)
                scope.launch {
                    // Trimming turns "  Hi " into "Hi", and a message of only spaces is sent as an
                    // empty string.
                    runCatching {
                        // Only the tent message is sent; the other branding fields keep their defaults.
                        StaffApi.brandingUpdate(state.venueSlug, tentMessage = tentText(tent).trim())
                    }.onSuccess {
                        setTentSaving(tentSaving, false); showToast(context, "Tent message saved"); onReload()
                    }.onFailure {
                        setTentSaving(tentSaving, false)
                        // An unauthorized failure clears loggedIn and shows no toast.
                        if (it is UnauthorizedException) state.loggedIn = false
                        else showToast(context, it.message ?: "Save failed")
                    }
                }
            },
            enabled = !tentSaving(tentSaving),
            colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // This is the same spinner-and-gap label as the PIN button, keyed on tentSaving.
            if (tentSaving(tentSaving)) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp), color = AmberInk, strokeWidth = 2.dp
                )
                Spacer(Modifier.width(6.dp))
            }
            Text("Save message", fontWeight = FontWeight.Bold)
        }
    }
}
