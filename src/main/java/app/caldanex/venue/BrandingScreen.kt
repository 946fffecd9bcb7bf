/*
 * Lets staff edit a venue's brand colour, logo and tent-card message. A counter in state drives
 * every reload: bumping it reruns the effect, which loads the menu overview and copies the venue's
 * saved colour, tent text and logo URL into the editors. Successful saves, uploads and removals
 * call reload, so the screen then shows the server's values. Logo picking goes through the system
 * content picker, whose result LogoPickedAction handles with the upload flags and reload. The
 * colour and tent saves each have their own saving flag.
 */
package app.caldanex.venue

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminVenueInfo
import app.caldanex.core.staff.MenuOverview
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.logoDeleteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * More → Branding: the venue's brand colour, its logo (picked from the device and uploaded, or
 * removed) and the tent-card message, each reloaded from the overview's venue after a change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BrandingScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until loadOverview fills it. The screen then reads the venue from it, falling back to
    // an empty AdminVenueInfo.
    val overview = remember { mutableStateOf<MenuOverview?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Only used as a trigger: each increment reruns the load effect, and its value means nothing
    // else.
    val reloads = remember { mutableStateOf(0) }
    // Holds the editor text, which is separate from the saved venue.brandColor. The swatch and
    // "Saved:" line follow the saved value, not the typed one.
    val color = remember { mutableStateOf("") }
    val colorSaving = remember { mutableStateOf(false) }
    val tent = remember { mutableStateOf("") }
    val tentSaving = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    // Set on the tap that opens the picker and checked to keep that button disabled, so a second
    // picker cannot be launched.
    val picking = remember { mutableStateOf(false) }
    // Feeds the URL line under "Logo". The Remove button, by contrast, checks the overview's
    // venue.
    val logoUrl = remember { mutableStateOf("") }
    // An empty string means no error, matching the isNotEmpty check where it is shown.
    val logoError = remember { mutableStateOf("") }
    // Remembered once, so the same lambda goes to the effect's helpers and actions on every
    // recomposition. Each call adds one to reloads.
    val reload = remember { { reloads.value += 1 } }
    // Each load puts the saved values back into the editors.
    LaunchedEffect(reloads.value) {
        // loadOverview is given the loading, overview and error holders. The editors are only
        // overwritten when the overview holds a venue.
        loadOverview(loading, state, overview, error)
        // orEmpty turns a missing saved value into empty editor text, so clearing a value on the
        // server clears the editor too.
        overview.value?.venue?.let { v ->
            color.value = v.brandColor.orEmpty(); tent.value = v.tentInstructions.orEmpty(); logoUrl.value = v.logoUrl.orEmpty()
        }
    }
    // GetContent hands LogoPickedAction a content Uri, or null if the user backs out without
    // choosing.
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        LogoPickedAction(scope, uploading, picking, context, state, logoUrl, logoError, reload),
    )
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Branding", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val venue = overview.value?.venue ?: AdminVenueInfo()
        // The Scaffold padding, then the scroll, then the 16dp margin, in the same order as the
        // billing screen.
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (loading.value) CircularProgressIndicator(color = Amber)
            error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            Text("Brand colour", color = TextC, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // runCatching turns any failure, including a missing or malformed saved colour,
                // into null, so the swatch falls back to LineC. For example, "#1A2B3C" parses but
                // "12" does not.
                val swatch = runCatching { Color(android.graphics.Color.parseColor(venue.brandColor)) }.getOrNull()
                Box(Modifier.size(24.dp).background(swatch ?: LineC, RoundedCornerShape(6.dp)))
                Spacer(Modifier.width(8.dp))
                // Shows the saved value, or "none", so the user can compare it with what they
                // typed below.
                Text("Saved: ${venue.brandColor ?: "none"}", color = DimC)
            }
            EditorTextField("Colour (#RRGGBB)", color.value, { color.value = it }, true)
            Spacer(Modifier.height(8.dp))
            // Save sends the editor's current text. saveBrandingColor gets reload and the saving
            // flag along with it.
            Button(
                enabled = !isColorSaving(colorSaving),
                onClick = {
                    setColorSaving(colorSaving, true)
                    scope.launch { saveBrandingColor(color.value, state, reload, colorSaving, context) }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
            ) { BrandingSaveColorLabel(colorSaving) }
            Spacer(Modifier.height(20.dp))
            Text("Logo", color = TextC, fontWeight = FontWeight.Bold)
            if (logoUrl.value.isNotBlank()) Text(logoUrl.value, color = DimC, fontSize = 12.sp)
            if (logoError.value.isNotEmpty()) Text(logoError.value, color = Bad, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    enabled = !isUploading(uploading) && !picking.value,
                    onClick = { picking.value = true; picker.launch("image/*") },
                ) { BrandingLogoLabel(venue, uploading) }
                // Shown only when the loaded venue has a logo, whatever the URL line above
                // currently says.
                if (!venue.logoUrl.isNullOrBlank()) OutlinedButton(
                    onClick = {
                        scope.launch {
                            // The delete runs on Dispatchers.IO. On success it toasts and reloads,
                            // which refills the editors from the venue. An expired login logs out,
                            // and any other failure shows its message or "Remove failed".
                            runCatching { withContext(Dispatchers.IO) { StaffApi.logoDeleteRequest(state.venueSlug) } }
                                .onSuccess { brandingToast(context, "Logo removed"); reload() }
                                .onFailure { if (it is UnauthorizedException) state.loggedIn = false else brandingToast(context, it.message ?: "Remove failed") }
                        }
                    },
                    content = `ComposableSingletons$ScreensKt`.removeLogoButton.unchecked(),
                )
            }
            Spacer(Modifier.height(20.dp))
            Text("Tent cards", color = TextC, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // TentMessageSection's result is invoked with this Column's scope as its receiver, so
            // the tent-card fields lay out inside this column.
            TentMessageSection(scope, state, context, reload, tent, tentSaving)(this)
        }
    }
}
