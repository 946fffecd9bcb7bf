package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.setOrderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Each active status's next step: the status it moves to and the button that moves it. */
private val NextStep = mapOf(
    "received" to ("preparing" to "Start preparing"),
    "preparing" to ("ready" to "Mark ready"),
    "ready" to ("served" to "Mark served"),
)

/**
 * One live order: ref, spot, age (Bad once a received order has waited ten minutes), status,
 * payment and ID-check flags, items with notes; with [actions], the row that moves it on or
 * cancels it (OrderActionRowContent). A status change refreshes the list through [onRefresh].
 */
@Composable
internal fun OrderRow(
    o: StaffOrder,
    state: VenueState,
    printer: PrinterManager,
    scope: CoroutineScope,
    now: Long,
    actions: Boolean,
    onRefresh: () -> Unit,
    serviceType: String = "",
    pickupLocation: String = "",
) {
    val busy = remember(o.id) { mutableStateOf(false) }
    val err = remember(o.id) { mutableStateOf<String?>(null) }
    val move: (String) -> Unit = { status ->
        busy.value = true
        scope.launch {
            runCatching { StaffApi.setOrderStatus(state.venueSlug, o.id, status) }
                .onSuccess { err.value = null; onRefresh() }
                .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else err.value = e.message }
            busy.value = false
        }
    }
    val age = now - (isoToEpochMillis(o.createdAt) ?: now)
    Column(Modifier.fillMaxWidth().padding(vertical = 5.dp).background(Surface, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(o.orderRef, color = TextC, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(8.dp))
            Text(o.spot?.label.orEmpty(), color = Amber, fontSize = 14.sp, modifier = Modifier.weight(1f))
            Text("${age / 60_000} min", color = if (o.status == "received" && age >= 600_000L) Bad else DimC, fontSize = 12.sp)
        }
        val flags = listOfNotNull(o.status.uppercase(), "UNPAID".takeIf { !o.isPaid }, o.guestName?.takeIf { it.isNotBlank() })
        Row {
            Text(flags.joinToString(" · "), color = DimC, fontSize = 12.sp, modifier = Modifier.weight(1f))
            if (o.needsIdCheck) Text("🪪 Check ID", color = Bad, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
        o.items.forEach { item ->
            Text(item.label(), color = TextC, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
            item.note?.takeIf { it.isNotBlank() }?.let { Text(it, color = DimC, fontSize = 12.sp, modifier = Modifier.padding(start = 12.dp)) }
        }
        err.value?.let { Text(it, color = Bad, fontSize = 12.sp) }
        if (actions && o.isActive) {
            val next = NextStep[o.status]
            val pickup = if (serviceType == "pickup") "Guest collects at ${pickupLocation.ifBlank { "the counter" }}" else ""
            OrderActionRowContent(o, state, printer, scope, age, !busy.value, { next?.let { move(it.first) } }, { move("cancelled") },
                next?.second.orEmpty(), pickup, o.items.sumOf { it.qty }, 0).unchecked<@Composable () -> Unit>()()
        }
    }
}
