/*
 * Edits an Availability as a mode choice plus a list of day and time windows. AvailabilityEditor
 * keeps its own state-list copy of the windows and the mode, both reset when a different
 * availability arrives. Each WindowEditor gets one window and reports edits through onChange,
 * which replaces that list entry by index. Nothing leaves this file until Save calls onSave.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AvailWindow
import app.caldanex.core.staff.Availability

/** Day sets a window can be given in one tap; bit i of days is day i (0 = Sunday). */
internal val WindowPresets = listOf(WindowPreset(0b1111111, "Every day"), WindowPreset(0b0111110, "Weekdays"), WindowPreset(0b1000001, "Weekends"))

/**
 * Index d matches day d and bit d, so the letters run Sunday to Saturday; the two S and two T
 * differ only by position.
 */
private val DayLetters = listOf("S", "M", "T", "W", "T", "F", "S")

/**
 * Edits when something is on sale: "always", or "scheduled" in windows of days with a start and end
 * time ("HH:MM"). [active] says whether it is on now; Save hands back the mode and the windows
 * (none for "always").
 */
@Composable
internal fun AvailabilityEditor(active: Boolean, availability: Availability?, onSave: (String, List<AvailWindow>) -> Unit) {
    // Copied into a snapshot list so edits don't touch availability until Save. Keying on
    // availability starts over when a new object arrives.
    val windows = remember(availability) { availability?.windows.orEmpty().toMutableStateList() }
    // The mode is derived from the windows: none means "always", any means "scheduled".
    val mode = remember(availability) { mutableStateOf(if (windows.isEmpty()) "always" else "scheduled") }
    Text(if (active) "On sale now" else "Not on sale now", color = if (active) Amber else DimC, fontSize = 12.sp)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(mode.value == "always", { mode.value = "always" }, label = { Text("Always") })
        FilterChip(mode.value == "scheduled", { mode.value = "scheduled" }, label = { Text("Scheduled") })
    }
    if (mode.value == "scheduled") {
        // Edits write back by index. removeAt shifts later windows down, and recomposition
        // rebuilds the editors with the new indices.
        windows.forEachIndexed { i, w -> WindowEditor(w, { windows[i] = it }, { windows.removeAt(i) }) }
        // A new window starts at 09:00–17:00, with AvailWindow's default days.
        TextButton(onClick = { windows.add(AvailWindow(start = "09:00", end = "17:00")) }) { Text("+ Add window", color = Amber) }
    }
    // Switching to Always keeps the windows in memory, but Save sends an empty list. Switching
    // back before saving shows them again.
    Button(
        onClick = { onSave(mode.value, if (mode.value == "always") emptyList() else windows.toList()) },
        colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
    ) { Text("Save availability", fontWeight = FontWeight.Bold) }
}

/** One window: presets, the seven day toggles, start and end, and a remove button. */
@Composable
private fun WindowEditor(w: AvailWindow, onChange: (AvailWindow) -> Unit, onRemove: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).background(Surface2, RoundedCornerShape(10.dp)).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A preset replaces the days with the set bits of p.days. Weekdays 0b0111110 gives [1,
            // 2, 3, 4, 5], and Weekends 0b1000001 gives [0, 6].
            WindowPresets.forEach { p ->
                TextButton(onClick = { onChange(w.copy(days = (0..6).filter { p.days shr it and 1 == 1 })) }) {
                    Text(p.label, color = DimC, fontSize = 12.sp)
                }
            }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onRemove) { Icon(Icons.Filled.Close, contentDescription = "Remove window", tint = DimC) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // A tap toggles one day. Removing keeps the order and adding re-sorts, so days stays
            // ascending: [1, 5] plus 3 becomes [1, 3, 5].
            DayLetters.forEachIndexed { d, letter ->
                val on = d in w.days
                Box(
                    Modifier.weight(1f).background(if (on) Amber else Surface, RoundedCornerShape(6.dp))
                        .clickable { onChange(w.copy(days = if (on) w.days - d else (w.days + d).sorted())) }
                        .padding(vertical = 6.dp),
                ) { Text(letter, Modifier.fillMaxWidth(), color = if (on) AmberInk else TextC, textAlign = TextAlign.Center) }
            }
        }
        Spacer(Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Start and end are taken as typed, with no HH:MM check. Each keystroke sends a new
            // window copy through onChange.
            OutlinedTextField(w.start, { onChange(w.copy(start = it)) }, Modifier.weight(1f), label = { Text("From") }, singleLine = true)
            OutlinedTextField(w.end, { onChange(w.copy(end = it)) }, Modifier.weight(1f), label = { Text("Until") }, singleLine = true)
        }
    }
}
