/*
 * Renders the setup guide for the current venue, keeping its open flag in a caller-owned
 * MutableState that onToggle flips, and supplying a copy action that puts the venue's poll URL on
 * the clipboard.
 */
package app.caldanex.venue

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class GuideSetupItem(
    private val state: VenueState,
    private val context: Context,
    private val guideOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // onCopy is wrapped in remember keyed on context and state, so the same lambda is reused
        // across recompositions until either of them changes.
        SetupGuide(
            venueSlug = state.venueSlug,
            open = guideOpen.value,
            onToggle = { guideOpen.value = !guideOpen.value },
            onCopy = remember(context, state) {
                {
                    // Copies the venue's CloudPRNT poll URL for pasting into the printer setup
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("CloudPRNT URL", "${app.caldanex.core.CaldaNex.BASE_URL}/api/print/${state.venueSlug}"))
                    toast(context, "Poll URL copied")
                }
            },
        )
    }

}
