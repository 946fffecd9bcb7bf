/*
 * Shows a venue's billing: it loads the current plan once for each venue slug and lists the fixed
 * plan catalogue, whose monthly prices switch between pay-as-you-go and bring-your-own. It also
 * offers buttons to subscribe, open the billing portal, and set up or check payouts. Each action
 * first sets its own busy flag, then launches a coroutine in the screen's scope and passes that
 * flag to the helper it calls. The loaded billing sits in one state holder. The screen reads it on
 * every recomposition, and the payout-status refresh can write it back.
 */
package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.Billing
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.billingGet
import app.caldanex.core.usd
import java.util.Locale
import kotlinx.coroutines.launch

/** The plans a venue can subscribe to; prices per month, pay-as-you-go (our card payments) or bring your own. */
internal val billingPlans = listOf(
    BillingPlanInfo(
        "starter", "Starter", "Cafés and small bars", payCents = 0, byoCents = 2900, featured = false,
        feats = listOf("QR ordering and live orders", "Station printers", "Help requests"),
    ),
    BillingPlanInfo(
        "pro", "Pro", "Busy bars and restaurants", payCents = 4900, byoCents = 7900, featured = true,
        feats = listOf("Everything in Starter", "Reports & insights", "Inventory and recipe costing"),
    ),
    BillingPlanInfo(
        "venue", "Venue", "Bowling alleys and multi-area venues", payCents = 9900, byoCents = 14900, featured = false,
        feats = listOf("Everything in Pro", "Kitchen and bar displays", "Lane help analytics"), add = "+ \$2 per lane",
    ),
)

/**
 * More → Billing: the venue's plan and status, the plan catalogue with a subscribe button each
 * (pay-as-you-go or bring-your-own), the billing portal, and payouts (set up, check status).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BillingScreen(state: VenueState, onBack: () -> Unit) {
    // Taken here because the launched helpers need a Context and cannot read the composition local
    // themselves.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as an empty Billing() so the layout has values to read before the first load
    // finishes.
    val billing = remember { mutableStateOf(Billing()) }
    // True at first, so the spinner shows until the first load ends, whether it succeeds or fails.
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // True means pay-as-you-go. It picks which price each plan card shows and is handed on to
    // subscribeBilling.
    val pay = remember { mutableStateOf(true) }
    // Holds the id of the plan whose subscribe request is running. While it is non-null, every
    // subscribe button is disabled, not just that plan's, so only one subscription can start at a
    // time.
    val busyPlan = remember { mutableStateOf<String?>(null) }
    // The portal, payout setup and status check each have their own flag, so each one blocks only
    // its own button.
    val portalBusy = remember { mutableStateOf(false) }
    val connectBusy = remember { mutableStateOf(false) }
    val refreshBusy = remember { mutableStateOf(false) }
    // Keyed on the slug: it runs on first composition and again if the venue changes, cancelling
    // any load still in progress.
    LaunchedEffect(state.venueSlug) {
        // A null result falls back to an empty Billing(). An UnauthorizedException logs the staff
        // member out instead of showing an error.
        runCatching { billingGet(state.venueSlug) }
            .onSuccess { setBilling(billing, it ?: Billing()); error.value = null }
            .onFailure { if (it is UnauthorizedException) state.loggedIn = false else error.value = it.message }
        // Cleared after either outcome, so a failed load never leaves the spinner showing.
        loading.value = false
    }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Billing", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val b = billing.value
        // Scaffold padding comes before the scroll and the 16dp margin after it, so the content
        // scrolls below the top bar with an inner margin.
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The spinner and any error sit above the rest, which still renders from whatever
            // billing currently holds.
            if (loading.value) CircularProgressIndicator(color = Amber)
            error.value?.let { Text(it, color = Bad, fontSize = 13.sp) }
            Text(b.planName ?: "No plan", color = TextC, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text("Status: ${b.status}", color = DimC)
            Spacer(Modifier.height(8.dp))
            // The busy flag is set before the coroutine is launched, so the button disables as
            // soon as it is tapped rather than once the request starts.
            OutlinedButton(
                enabled = !portalBusy.value,
                onClick = { setPortalBusy(portalBusy, true); scope.launch { openBillingPortal(state, context, portalBusy) } },
                content = `ComposableSingletons$ScreensKt`.manageBillingButton.unchecked(),
            )
            Spacer(Modifier.height(16.dp))
            Text("Plans", color = TextC, fontWeight = FontWeight.Bold)
            // The two chips act as a radio pair over the one boolean: each sets it, and each shows
            // selected for one of its values.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                FilterChip(selected = pay.value, onClick = { pay.value = true }, label = { Text("Pay-as-you-go") })
                FilterChip(selected = !pay.value, onClick = { pay.value = false }, label = { Text("Bring your own") })
            }
            // platformFeeBps is in basis points, so dividing by 100.0 gives a percent: 250 becomes
            // "2.5%". Locale.ROOT keeps the decimal point a dot on every device, and "%%" prints a
            // literal percent sign.
            Text(
                if (pay.value) String.format(Locale.ROOT, "Card payments through us, %.1f%% per order.", b.platformFeeBps / 100.0)
                else "Your own card processor.",
                color = DimC, fontSize = 13.sp,
            )
            // The plans come from the fixed billingPlans list. Only the "current" marker and the
            // fee text depend on the loaded billing.
            billingPlans.forEach { plan ->
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        .background(if (plan.featured) LineC else Surface, RoundedCornerShape(12.dp)).padding(12.dp),
                ) {
                    // Marks the plan whose id equals b.plan; for example, "Pro · current" when
                    // b.plan is "pro".
                    Text(plan.name + if (plan.id == b.plan) " · current" else "", color = TextC, fontWeight = FontWeight.Bold)
                    Text(plan.who, color = DimC, fontSize = 13.sp)
                    // usd formats the chosen cents: Pro uses 4900 for pay-as-you-go and 7900
                    // otherwise. Venue's add text follows after a space, giving "… / month + $2
                    // per lane". Plans with no add text get nothing appended.
                    Text("${usd(if (pay.value) plan.payCents else plan.byoCents)} / month" + (plan.add?.let { " $it" } ?: ""), color = Amber)
                    plan.feats.forEach { Text("· $it", color = TextC, fontSize = 13.sp) }
                    // subscribeBilling receives the pay holder itself rather than its value, along
                    // with busyPlan.
                    Button(
                        enabled = busyPlan.value == null,
                        onClick = {
                            setBusyPlan(busyPlan, plan.id)
                            scope.launch { subscribeBilling(state, plan, pay, context, busyPlan) }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
                        content = `ComposableSingletons$ScreensKt`.subscribeButton.unchecked(),
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Text("Payouts", color = TextC, fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The label comes from BillingPayoutsLabel, which gets the loaded billing and the
                // busy flag.
                Button(
                    enabled = !isConnectBusy(connectBusy),
                    onClick = { setConnectBusy(connectBusy, true); scope.launch { billingConnectAction(state, context, connectBusy) } },
                    colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
                ) { BillingPayoutsLabel(b, connectBusy) }
                // Passes both the current billing snapshot and its holder, so the helper can put
                // the refreshed status back into the screen.
                OutlinedButton(
                    enabled = !refreshBusy.value,
                    onClick = {
                        setRefreshBusy(refreshBusy, true)
                        scope.launch { refreshBillingStatus(state, billing.value, billing, context, refreshBusy) }
                    },
                    content = `ComposableSingletons$ScreensKt`.checkPayoutsButton.unchecked(),
                )
            }
        }
    }
}
