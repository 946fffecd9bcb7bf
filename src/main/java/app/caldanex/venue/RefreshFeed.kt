package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.MutableState

import app.caldanex.core.staff.Alerts
import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.StaffDisplay
import app.caldanex.core.staff.StaffOrder

/** Reloads the feed. */
suspend fun refreshFeed(
    state: VenueState,
    ctx: Context,
    printer: PrinterManager,
    orders: MutableState<List<StaffOrder>>,
    assistance: MutableState<List<Assist>>,
    alertsCfg: MutableState<Alerts>,
    error: MutableState<String>,
    serviceType: MutableState<String>,
    pickupLocation: MutableState<String>,
    displays: MutableState<List<StaffDisplay>>,
    seeded: MutableState<Boolean>,
    lastChime: MutableMap<String, Long>,
) = fetchFeed(
    state,
    ctx,
    printer,
    orders,
    assistance,
    alertsCfg,
    error,
    serviceType,
    pickupLocation,
    displays,
    seeded,
    lastChime
)
