package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.CaldaNex
import app.caldanex.core.staff.AdminPrinter
import app.caldanex.core.staff.AdminQrTarget
import app.caldanex.core.staff.MenuRef
import kotlinx.coroutines.CoroutineScope

/** The kinds a QR spot can be, offered when spots are added. */
internal val SpotKinds = listOf(
    SpotKind("table", "Table", "🍽️"),
    SpotKind("lane", "Lane", "🎳"),
    SpotKind("bar", "Bar", "🍸"),
    SpotKind("room", "Room", "🚪"),
)

/** An area's name and menu (picked from [menus], or none); Save hands both to [onSave]. */
@Composable
internal fun AreaEditorDialog(
    title: @Composable () -> Unit,
    menus: List<MenuRef>,
    initialName: String,
    initialMenuId: String?,
    onDismiss: () -> Unit,
    onSave: (String, String?) -> Unit,
) {
    val name = remember { mutableStateOf(initialName) }
    val menuId = remember { mutableStateOf(initialMenuId) }
    val pickerOpen = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                EditorTextField("Name", name.value, { name.value = it }, true)
                Box {
                    Row(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Surface2)
                            .clickable { pickerOpen.value = true }.padding(horizontal = 14.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val menu = menus.firstOrNull { it.id == menuId.value }
                        Text(menu?.name?.ifBlank { "Menu" } ?: "No menu", color = TextC, modifier = Modifier.weight(1f))
                        `ComposableSingletons$ScreensKt`.expandIcon.unchecked<@Composable () -> Unit>()()
                    }
                    DropdownMenu(expanded = pickerOpen.value, onDismissRequest = { pickerOpen.value = false }) {
                        with(AreaEditorMenuContent(menus, menuId, pickerOpen)) { Content() }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onSave(name.value.trim(), menuId.value) }, content = `ComposableSingletons$ScreensKt`.saveButton.unchecked())
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/** One new spot: its label and kind. */
@Composable
internal fun AddSpotDialog(onDismiss: () -> Unit, onAdd: (String, String) -> Unit) {
    val label = remember { mutableStateOf("") }
    val kind = remember { mutableStateOf(SpotKinds.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = `ComposableSingletons$ScreensKt`.addSpotTitle.unchecked(),
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                EditorTextField("Label", label.value, { label.value = it }, true)
                SpotKindPicker(kind)
            }
        },
        confirmButton = {
            TextButton(onClick = { onAdd(label.value.trim(), kind.value.value) }, content = `ComposableSingletons$ScreensKt`.addButton.unchecked())
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/** Numbered spots [prefix][from] … [prefix][to] of one kind; Add is offered once both numbers are whole numbers. */
@Composable
internal fun AddSpotsDialog(onDismiss: () -> Unit, onAdd: (Int, Int, String, String) -> Unit) {
    val from = remember { mutableStateOf("1") }
    val to = remember { mutableStateOf("") }
    val prefix = remember { mutableStateOf("") }
    val kind = remember { mutableStateOf(SpotKinds.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = `ComposableSingletons$ScreensKt`.addSeveralSpotsTitle.unchecked(),
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                EditorTextField("From", from.value, { from.value = it }, true)
                EditorTextField("To", to.value, { to.value = it }, true)
                EditorTextField("Prefix", prefix.value, { prefix.value = it }, true)
                SpotKindPicker(kind)
            }
        },
        confirmButton = {
            val fromNumber = from.value.trim().toIntOrNull()
            val toNumber = to.value.trim().toIntOrNull()
            TextButton(
                onClick = { onAdd(fromNumber!!, toNumber!!, prefix.value, kind.value.value) },
                enabled = fromNumber != null && toNumber != null,
                content = `ComposableSingletons$ScreensKt`.addButton.unchecked(),
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/** A chip for each of [SpotKinds]; the chosen one is [kind]. */
@Composable
private fun SpotKindPicker(kind: MutableState<SpotKind>) {
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        SpotKinds.forEach { k ->
            FilterChip(kind.value == k, { kind.value = k }, label = { Text("${k.emoji} ${k.label}") })
        }
    }
}

/**
 * A spot's QR view: the guest link its QR code holds, with Copy link, and a print of its label on
 * each of the [claimed] station printers.
 */
@Composable
internal fun SpotQrDialog(
    state: VenueState,
    spot: AdminQrTarget,
    claimed: List<AdminPrinter>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val link = "${CaldaNex.BASE_URL}/v/${state.venueSlug}/${spot.id}"
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(spot.label.ifBlank { "Spot" }) },
        text = {
            Column {
                Text(link, color = Amber, fontFamily = FontFamily.Monospace, fontSize = 13.sp)
                claimed.forEach { p ->
                    TextButton(onClick = LocationsQrPrintAction(scope, loading, state, listOf(spot.id), p, context)) {
                        Icon(Icons.Filled.Print, contentDescription = null, modifier = Modifier.size(18.dp))
                        Spacer(Modifier.width(6.dp))
                        Text("Print on ${p.name.ifBlank { "printer" }}")
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { copyToClipboard(context, link); toast(context, "Link copied") },
                content = `ComposableSingletons$ScreensKt`.copyLinkButton.unchecked(),
            )
        },
        dismissButton = { TextButton(onClick = onClose, content = `ComposableSingletons$ScreensKt`.closeButton.unchecked()) },
    )
}
