/*
 * Draws one assist request and sends staff replies. Send sets sending and launches sendAssistReply
 * with the trimmed text, the refresh callback and both state holders, so what happens after the
 * send goes through them. The card reads a but never changes it; fresh data comes only after
 * onRefresh.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.shortTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One help request: its category (label via [assistCat]), spot and note, the message thread, and a reply field with Send. */
@Composable
internal fun AssistCard(a: Assist, state: VenueState, scope: CoroutineScope, onRefresh: () -> Unit) {
    // Keyed on a.id, so a draft and the sending flag belong to one request and reset if this slot
    // shows a different assist.
    val reply = remember(a.id) { mutableStateOf("") }
    val sending = remember(a.id) { mutableStateOf(false) }
    // assistCat maps the raw category to the emoji and label shown in the header.
    val cat = assistCat(a.category)
    Column(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${cat.emoji} ${cat.label}", color = TextC, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The spot and time are joined with " · ", and null or empty parts are dropped. A
            // request with spot "T4" and no parsable time shows just "T4".
            Text(listOfNotNull(a.spotLabel, shortTime(a.createdAt).ifEmpty { null }).joinToString(" · "), color = DimC, fontSize = 12.sp)
        }
        // A null or blank note renders nothing.
        a.note?.takeIf { it.isNotBlank() }?.let { Text(it, color = TextC, fontSize = 14.sp) }
        a.messages.forEach { m ->
            val staff = m.sender != "guest"
            Text((if (staff) "You: " else "Guest: ") + m.body, color = if (staff) Amber else TextC, fontSize = 13.sp,
                modifier = Modifier.padding(top = 4.dp))
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(reply.value, { reply.value = it }, Modifier.weight(1f), placeholder = { Text("Reply to guest") }, singleLine = true)
            Spacer(Modifier.width(8.dp))
            // Disabled for blank text and while sending, so a double tap can't post the same reply
            // twice.
            Button(
                onClick = {
                    sending.value = true
                    scope.launch { sendAssistReply(state, a, reply.value.trim(), onRefresh, reply, sending) }
                },
                enabled = !sending.value && reply.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
            ) { Text("Send", fontWeight = FontWeight.Bold) }
        }
    }
    // The spacer sits outside the card's Column and separates consecutive cards.
    Spacer(Modifier.height(10.dp))
}
