/*
 * Wraps OutlinedTextField as the editor's standard input: full width, with its label, and text,
 * border, label and cursor colours set so focus shows in Amber.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Full-width labelled text field in the editor colours; [singleLine] false lets the text wrap. */
@Composable
internal fun EditorTextField(label: String, value: String, onValueChange: (String) -> Unit, singleLine: Boolean) {
    // The field keeps no text state of its own; value and onValueChange must be wired to caller
    // state or typing shows nothing.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = singleLine,
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = TextC, unfocusedTextColor = TextC,
            focusedBorderColor = Amber, unfocusedBorderColor = LineC,
            focusedLabelColor = Amber, unfocusedLabelColor = DimC, cursorColor = Amber,
        ),
    )
}
