/*
 * Applies one poll of the venue's live feed to the caller's Compose states, then syncs reminders,
 * may chime and auto-prints new received orders. fetchFeed writes the states first and calls chime
 * afterwards. chime remembers what it has sounded for in the caller's lastChime map and seeded
 * flag, so the same instances must be passed on every poll.
 */
package app.caldanex.venue

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.Alerts
import app.caldanex.core.staff.Assist
import app.caldanex.core.staff.StaffDisplay
import app.caldanex.core.staff.StaffFeed
import app.caldanex.core.staff.StaffOrder
import app.caldanex.core.staff.UnauthorizedException
import app.caldanex.core.staff.feed

/**
 * Loads the live feed (active orders, narrowed to the chosen station) into the given states, syncs
 * the order reminders, chimes for what arrived and auto-prints new received orders on the paired
 * printer. A failure leaves the states as they were and sets [error]; a rejected session signs out.
 */
internal suspend fun fetchFeed(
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
) {
    runCatching { feed(state.venueSlug, true, state.station) }
        .onSuccess { f ->
            orders.value = f.orders
            assistance.value = f.assistance
            alertsCfg.value = f.alerts
            serviceType.value = f.serviceType
            pickupLocation.value = f.pickupLocation.orEmpty()
            displays.value = f.panels
            // One good fetch clears the message left by an earlier failure.
            error.value = ""
            OrderNotifier.sync(ctx, f.orders, f.alerts, state.loggedIn)
            chime(f, seeded, lastChime)
            // Marked before printing, so an order prints once even when two fetches overlap or the
            // print fails (the printer status then says so).
            if (state.autoPrint && printer.paired != null) {
                // An order that left received status before any fetch saw it is never
                // auto-printed.
                f.orders.filter { it.status == "received" && !state.hasPrinted(it.id) }.forEach { o ->
                    state.markPrinted(o.id)
                    printer.printCommands(ChitBuilder.orderChit(o, state.venueName))
                }
            }
        }
        .onFailure { e -> if (e is UnauthorizedException) state.loggedIn = false else error.value = e.message ?: "Couldn't load orders" }
}

/**
 * [lastChime] holds when each waiting order (and open help request) last chimed. One chime sounds
 * for those not chimed yet, or not for [Alerts.remindAfterMin] minutes; the first load ([seeded]
 * still false) only records what is already waiting.
 */
private fun chime(f: StaffFeed, seeded: MutableState<Boolean>, lastChime: MutableMap<String, Long>) {
    val a = f.alerts
    val waiting = (if (a.orders) f.orders.filter { it.status == "received" }.map { it.id } else emptyList()) +
        (if (a.assistance) f.assistance.filter { it.status == "open" }.map { it.id } else emptyList())
    val now = System.currentTimeMillis()
    // A setting of 0 makes remindMs 0, so an id that has already chimed is never due again; 5
    // minutes gives 300,000 ms.
    val remindMs = a.remindAfterMin * 60_000L
    // An id that has never chimed is due. With 5 minutes, one chimed at t is not due at t +
    // 299,000 ms but is due at t + 300,000 ms.
    val due = waiting.filter { id -> lastChime[id]?.let { remindMs > 0 && now - it >= remindMs } ?: true }
    // Ids that are no longer waiting are forgotten, so an order that returns to received chimes as
    // new. The keys are copied to a list before any removal.
    lastChime.keys.filter { it !in waiting }.forEach { lastChime.remove(it) }
    // Due ids are stamped even when nothing sounds, so arrivals seen while seeding or while muted
    // are not replayed later.
    due.forEach { lastChime[it] = now }
    if (seeded.value && due.isNotEmpty() && a.soundEnabled) {
        // The tone is best-effort: a device without a free tone generator just stays quiet.
        runCatching {
            val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, a.volume.coerceIn(0, 100))
            tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 400)
            // Released on the main looper after 600 ms, once the 400 ms tone is over.
            Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, 600)
        }
    }
    seeded.value = true
}
