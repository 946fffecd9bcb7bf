/*
 * Renders the content of the payout button inside a row. While the connect request is busy it
 * shows a small spinner and a 6dp gap, then a bold label chosen from the venue's payout state.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.Billing

@Composable
fun RowScope.BillingPayoutsLabel(billing: Billing, connectBusy: MutableState<Boolean>) {
    if (isConnectBusy(connectBusy)) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AmberInk,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(6.dp))
    }
    // The order of the checks matters: chargesEnabled is tested first, so it wins even when an
    // account id is present. An id without charges gives Finish payout setup, and a null id gives
    // Set up payouts.
    val label = when {
        billing.connect.chargesEnabled -> "Manage payouts"
        billing.connect.accountId != null -> "Finish payout setup"
        else -> "Set up payouts"
    }
    Text(label, fontWeight = FontWeight.Bold)
}
