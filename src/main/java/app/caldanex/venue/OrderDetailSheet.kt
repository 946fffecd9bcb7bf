package app.caldanex.venue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.caldanex.core.staff.OrderDetail
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.orderDetailRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One order's detail (guest, items with modifiers and notes, totals) in a sheet over the screen that
 *  opened it, with "Print receipt" on this device's paired printer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OrderDetailSheet(state: VenueState, printers: PrinterManager, orderId: String, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val detail = remember(orderId) { mutableStateOf<OrderDetail?>(null) }
    val error = remember(orderId) { mutableStateOf<String?>(null) }
    val printing = remember { mutableStateOf(false) }
    LaunchedEffect(orderId) {
        runCatching { withContext(Dispatchers.IO) { StaffApi.orderDetailRequest(state.venueSlug, orderId) } }
            .onSuccess { detail.value = it }
            .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), containerColor = Surface2) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
            val d = detail.value
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(d?.let { "Order ${it.order.orderRef}" } ?: "Order", color = TextC, fontSize = 20.sp,
                    fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onDismiss, content = `ComposableSingletons$ScreensKt`.closeIcon.unchecked())
            }
            error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            if (d != null) {
                OrderGuestDetails(d.order)(this)
                Spacer(Modifier.height(12.dp))
                OrderItemsList(d, d.order)(this)
                HorizontalDivider(Modifier.padding(vertical = 12.dp), color = LineC)
                OrderTotals(d.order)(this)
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = {
                        printing.value = true
                        scope.launch { printOrderReceipt(printers, d, state, printing) }
                    },
                    enabled = !printing.value,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
                ) { PrintReceiptLabel(printing)(this) }
                printers.status?.let { Text(it, color = DimC, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp)) }
            }
        }
    }
}
