/*
 * Two AlertDialog wrappers. In both, tapping outside and Cancel call the same onDismiss, and the
 * confirm button only reports back through onConfirm.
 */
package app.caldanex.venue

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Asks for one name under [title]; Create hands the trimmed name to [onConfirm]. */
@Composable
internal fun NamePromptDialog(title: @Composable () -> Unit, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The name starts empty each time the dialog enters composition. Create is never disabled, so
    // "   " reaches onConfirm as "".
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = { EditorTextField("Name", name.value, { name.value = it }, true) },
        confirmButton = {
            TextButton(onClick = { onConfirm(name.value.trim()) }, content = `ComposableSingletons$ScreensKt`.createButton.unchecked())
        },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}

/** Asks before a delete: [title] and "This can't be undone."; Delete runs [onConfirm]. */
@Composable
internal fun DeleteConfirmDialog(title: @Composable () -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Delete runs onConfirm only and doesn't call onDismiss, so closing the dialog is left to the
    // caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = `ComposableSingletons$ScreensKt`.cannotUndoText.unchecked(),
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$ScreensKt`.deleteButton.unchecked()) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.cancelButton.unchecked()) },
    )
}
