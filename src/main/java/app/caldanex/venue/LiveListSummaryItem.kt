/*
 * Builds the header of the live order list from the live orders and the shared clock. It shows a
 * banner counting received orders, help requests and long-waiting orders, then an auto-print
 * switch bound to VenueState, the printer chip, an optional error line and an empty-list hint.
 * Only LiveListSummaryItem computes anything; the private helpers draw what they are given.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.StaffOrder

@Composable
private fun AttentionBanner(unacked: Int, help: Int, aging: Int, openHelp: () -> Unit) {
    // Only non-zero counts become parts of the message, so with unacked 1 and help 2 the text
    // reads "1 new order · 2 help requests".
    val items = mutableListOf<String>()
    if (unacked > 0) items.add("$unacked new order" + if (unacked == 1) "" else "s")
    if (help > 0) items.add("$help help request" + if (help == 1) "" else "s")
    val msg = items.toList()
    // The tint changes from Amber to Bad once any order is aging, and the banner is clickable only
    // when there are help requests.
    val modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background((if (aging > 0) Bad else Amber).copy(alpha = 0.16f))
        .then(if (help > 0) Modifier.clickable(onClick = openHelp) else Modifier)
        .padding(12.dp)
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The waiting suffix is added only when aging is above zero, and it uses the same Bad
        // colour as the background.
        val tail = if (aging > 0) "  \u00b7  \u26a0\ufe0f $aging waiting" else ""
        Text("\uD83D\uDD14 " + msg.joinToString(" \u00b7 ") + tail, color = if (aging > 0) Bad else Amber, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    Spacer(Modifier.height(10.dp))
}

@Composable
private fun AutoPrintRow(state: VenueState) {
    Row(Modifier.fillMaxWidth().background(Surface, RoundedCornerShape(12.dp)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("Auto-print new orders", color = TextC, modifier = Modifier.weight(1f))
        // The switch writes straight into state.autoPrint, so the setting lives in VenueState and
        // not in this row.
        Switch(state.autoPrint, { state.autoPrint = it },
            colors = SwitchDefaults.colors(checkedThumbColor = AmberInk, checkedTrackColor = Amber))
    }
}

@Composable
private fun ErrorText(msg: String) {
    Text(msg, color = Bad, fontSize = 13.sp)
}

/** Header item of the live list: attention banner, auto-print toggle, printer status,
 *  error text and the empty-list hint. */
@Composable
internal fun LazyItemScope.LiveListSummaryItem(
    liveOrders: List<StaffOrder>,
    helpRequests: Int,
    openHelp: () -> Unit,
    printer: PrinterManager,
    errorText: String?,
    now: MutableState<Long>,
    venueState: VenueState,
) {
    // For the aging count below, an order whose createdAt does not parse falls back to now, so it
    // counts as zero wait. An order created 11 minutes ago gives 660_000 ms, which meets the limit
    // and counts.
    val newN = liveOrders.count { it.status == "received" }
    // received orders that have been waiting ten minutes or more
    val aging = liveOrders.count { it.status == "received" && now.value - (isoToEpochMillis(it.createdAt) ?: now.value) >= 600_000L }
    // Received orders fill the banner's unacked slot and helpRequests fills its help slot; the guard
    // keeps the banner from drawing with an empty message.
    if (helpRequests + newN > 0) AttentionBanner(newN, helpRequests, aging, openHelp)
    AutoPrintRow(venueState)
    PrinterChip(printer)
    Spacer(Modifier.height(10.dp))
    if (errorText != null) ErrorText(errorText)
    if (liveOrders.isEmpty()) Text("No live orders — active orders appear here the moment a guest pays.", color = DimC, fontSize = 13.sp)
}
