// Stand-in for the venue service's backend: order history and detail, reports (with CSV export)
// and insights, all computed from the venue's orders and help requests.
package stubs.backend

import app.caldanex.core.staff.Insights
import app.caldanex.core.staff.InsightsDeltaPct
import app.caldanex.core.staff.InsightsMetrics
import app.caldanex.core.staff.InsightsWindow
import app.caldanex.core.staff.LaneAssist
import app.caldanex.core.staff.LaneAssistanceReport
import app.caldanex.core.staff.LaneCatCount
import app.caldanex.core.staff.LaneTotals
import app.caldanex.core.staff.LaneTrend
import app.caldanex.core.staff.OrderDetail
import app.caldanex.core.staff.OrderDetailItem
import app.caldanex.core.staff.OrderDetailOrder
import app.caldanex.core.staff.OrderEvent
import app.caldanex.core.staff.OrderModifier
import app.caldanex.core.staff.OrderPayment
import app.caldanex.core.staff.PhaseStat
import app.caldanex.core.staff.Report
import app.caldanex.core.staff.ReportCatRow
import app.caldanex.core.staff.ReportFinancials
import app.caldanex.core.staff.ReportInsights
import app.caldanex.core.staff.ReportPeriod
import app.caldanex.core.staff.ReportSeriesRow
import app.caldanex.core.staff.ReportStationRow
import app.caldanex.core.staff.ResponseTimes
import app.caldanex.core.staff.SpotTypeBreakdown
import app.caldanex.core.staff.StaffSpot
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal object Reports {
    const val PAGE = 20
    /** Help categories about the lane's machinery; the others are service requests. */
    private val MECHANICAL = setOf("pinsetter", "ball_return", "scoring", "lane", "bumpers", "machine")
    private val PERIODS = mapOf(
        "today" to (0L to "Today"), "yesterday" to (-1L to "Yesterday"), "7d" to (6L to "Last 7 days"), "week" to (6L to "Last 7 days"),
        "30d" to (29L to "Last 30 days"), "month" to (29L to "Last 30 days"), "90d" to (89L to "Last 90 days"), "year" to (364L to "Last 12 months"),
    )

    fun route(c: Call, v: Venue, path: String): Reply = when {
        c.method != "GET" -> throw Fail(404, "Not found")
        path == "orders" -> history(c, v)
        c.rest.size == 2 && c.rest[0] == "orders" -> ok(enc(detail(v.order(c.rest[1]))))
        path == "reports" -> {
            val tz = c.q("tz")?.toInt() ?: v.tzOffsetMin
            val key = c.q("period") ?: "today"
            val (from, to) = window(key, tz)
            val fin = financials(v, from, to, tz)
            val delta = if (c.q("compare") != null) delta(metrics(v, from, to, tz), metrics(v, from - Duration.between(from, to), from, tz)) else InsightsDeltaPct()
            ok(enc(Report(ReportPeriod(key, PERIODS.getValue(key).second, from.toString(), to.toString(), bucket(from, to), tz), fin, ReportInsights(delta))))
        }
        path == "reports/export" -> {
            val tz = c.q("tz")?.toInt() ?: v.tzOffsetMin
            val (from, to) = window(c.q("period") ?: "today", tz)
            okText(csv(v, c.q("dataset") ?: throw Fail(400, "dataset required"), from, to, tz), "text/csv")
        }
        path == "insights" -> ok(enc(insights(c, v)))
        else -> throw Fail(404, "Not found")
    }

    /** Newest first, [PAGE] at a time; the cursor is the id of the last order of the page before. */
    private fun history(c: Call, v: Venue): Reply {
        var list = v.orders.asReversed().toList()
        c.q("status")?.takeIf { it != "all" }?.let { s -> list = list.filter { it.status == s } }
        c.q("pay")?.takeIf { it != "all" }?.let { p -> list = list.filter { it.paymentStatus == p || it.payMethod?.startsWith(p) == true } }
        c.q("from")?.let { f -> val t = point(f, v.tzOffsetMin, end = false); list = list.filter { !it.createdAt.isBefore(t) } }
        c.q("to")?.let { e -> val t = point(e, v.tzOffsetMin, end = true); list = list.filter { it.createdAt.isBefore(t) } }
        c.q("q")?.lowercase()?.let { q ->
            list = list.filter { o -> (listOfNotNull(o.ref, o.guestName, o.guestPhone, o.spot?.label) + o.lines.map { it.name }).any { q in it.lowercase() } }
        }
        val start = c.q("cursor")?.let { cur -> list.indexOfFirst { it.id == cur } + 1 } ?: 0
        val page = list.drop(start).take(PAGE)
        return ok(buildJsonObject {
            put("orders", enc(page.map { it.view() }))
            put("nextCursor", if (start + PAGE < list.size) page.last().id else null)
        })
    }

    private fun detail(o: OrderRec) = OrderDetail(
        OrderDetailOrder(o.id, o.ref, o.status, o.paymentStatus, o.subtotalCents, o.taxCents, o.tipCents, o.totalCents, o.refundedCents,
            o.guestName, o.guestPhone, o.createdAt.toString(), o.spot?.let { StaffSpot(it.label) },
            o.lines.map { OrderDetailItem(it.id, it.name, it.qty, it.unitCents, it.station, it.note) }),
        o.lines.flatMap { l -> l.modifiers.map { OrderModifier(l.id, it.first, it.second * l.qty) } },
        o.payments.map { OrderPayment(it.amountCents, it.feeCents, it.status, it.intent, it.at.toString()) },
        o.events.map { OrderEvent(it.action, it.actor, it.detail, it.amountCents, it.at.toString()) },
    )

    /** A period key's span of whole local days (tz: minutes east of UTC), end exclusive. */
    private fun window(key: String, tz: Int): Pair<Instant, Instant> {
        val zone = ZoneOffset.ofTotalSeconds(tz * 60)
        val today = LocalDate.now(zone)
        val back = PERIODS[key]?.first ?: throw Fail(400, "Unknown period: $key")
        val (first, last) = if (back < 0) today.plusDays(back) to today.plusDays(back) else today.minusDays(back) to today
        return first.atStartOfDay(zone).toInstant() to last.plusDays(1).atStartOfDay(zone).toInstant()
    }

    /** A date (whole local day), an ISO timestamp or a period key. */
    private fun point(s: String, tz: Int, end: Boolean): Instant = when {
        s.length == 10 && s[4] == '-' -> LocalDate.parse(s).plusDays(if (end) 1 else 0).atStartOfDay(ZoneOffset.ofTotalSeconds(tz * 60)).toInstant()
        'T' in s -> runCatching { OffsetDateTime.parse(s).toInstant() }.getOrElse { Instant.parse(s) }
        else -> window(s, tz).let { if (end) it.second else it.first }
    }

    private fun bucket(from: Instant, to: Instant) = if (Duration.between(from, to).toHours() <= 24) "hour" else "day"

    private fun counted(v: Venue, from: Instant, to: Instant) =
        v.orders.filter { it.status != "cancelled" && !it.createdAt.isBefore(from) && it.createdAt.isBefore(to) }

    private fun financials(v: Venue, from: Instant, to: Instant, tz: Int): ReportFinancials {
        val orders = counted(v, from, to)
        val zone = ZoneOffset.ofTotalSeconds(tz * 60)
        val hourly = bucket(from, to) == "hour"
        fun label(i: Instant) = i.atOffset(zone).let { if (hourly) "%02d:00".format(it.hour) else it.toLocalDate().toString() }
        val lines = orders.flatMap { it.lines }
        val total = orders.sumOf { it.totalCents }
        val refunded = orders.sumOf { it.refundedCents }
        val fees = orders.sumOf { o -> o.payments.sumOf { it.feeCents } }
        return ReportFinancials(
            orders = orders.size, grossCents = orders.sumOf { it.subtotalCents }, taxCents = orders.sumOf { it.taxCents },
            tipCents = orders.sumOf { it.tipCents }, totalCents = total, refundedCents = refunded, feeCents = fees,
            netCents = total - refunded - fees, avgCheckCents = if (orders.isEmpty()) 0 else total / orders.size,
            byCategory = lines.groupBy { it.category }.map { (k, ls) -> ReportCatRow(k, ls.sumOf { it.qty }, ls.sumOf { it.lineCents }) },
            byStation = lines.groupBy { it.station }.map { (k, ls) -> ReportStationRow(k, ls.sumOf { it.qty }, ls.sumOf { it.lineCents }) },
            series = orders.sortedBy { it.createdAt }.groupBy { label(it.createdAt) }.map { (k, os) ->
                val t = os.sumOf { it.totalCents }; val r = os.sumOf { it.refundedCents }
                ReportSeriesRow(k, os.size, os.sumOf { it.subtotalCents }, os.sumOf { it.taxCents }, os.sumOf { it.tipCents }, t, r,
                    t - r - os.sumOf { o -> o.payments.sumOf { it.feeCents } })
            },
        )
    }

    private fun csv(v: Venue, dataset: String, from: Instant, to: Instant, tz: Int): String {
        fun cell(x: Any?) = x?.toString().orEmpty().let { if (it.any { ch -> ch == ',' || ch == '"' || ch == '\n' }) "\"" + it.replace("\"", "\"\"") + "\"" else it }
        fun table(head: String, rows: List<List<Any?>>) = (listOf(head) + rows.map { r -> r.joinToString(",") { cell(it) } }).joinToString("\n", postfix = "\n")
        val orders = counted(v, from, to)
        val fin = financials(v, from, to, tz)
        return when (dataset) {
            "orders" -> table("order_ref,created_at,spot,guest,status,payment_status,subtotal_cents,tax_cents,tip_cents,total_cents,refunded_cents",
                orders.map { listOf(it.ref, it.createdAt, it.spot?.label, it.guestName, it.status, it.paymentStatus, it.subtotalCents, it.taxCents, it.tipCents, it.totalCents, it.refundedCents) })
            "items" -> table("order_ref,created_at,item,category,station,qty,line_cents",
                orders.flatMap { o -> o.lines.map { listOf(o.ref, o.createdAt, it.name, it.category, it.station, it.qty, it.lineCents) } })
            "categories" -> table("category,qty,gross_cents", fin.byCategory.map { listOf(it.name, it.qty, it.grossCents) })
            "stations" -> table("station,qty,gross_cents", fin.byStation.map { listOf(it.name, it.qty, it.grossCents) })
            "series" -> table("label,orders,gross_cents,tax_cents,tip_cents,total_cents,refunded_cents,net_cents",
                fin.series.map { listOf(it.label, it.orders, it.grossCents, it.taxCents, it.tipCents, it.totalCents, it.refundedCents, it.netCents) })
            else -> throw Fail(400, "Unknown dataset: $dataset")
        }
    }

    private fun insights(c: Call, v: Venue): Insights {
        val tz = c.q("tz")?.toInt() ?: v.tzOffsetMin
        val from = point(c.q("from") ?: throw Fail(400, "from required"), tz, end = false)
        val to = point(c.q("to") ?: throw Fail(400, "to required"), tz, end = true)
        val cFrom = c.q("compareFrom")?.let { point(it, tz, end = false) }
        val cTo = c.q("compareTo")?.let { point(it, tz, end = true) }
        val baselineWindow = if (cFrom != null || cTo != null) (cFrom ?: (cTo!! - Duration.between(from, to))) to (cTo ?: (cFrom!! + Duration.between(from, to))) else null
        val current = metrics(v, from, to, tz)
        val baseline = baselineWindow?.let { metrics(v, it.first, it.second, tz) }
        return Insights(
            window = InsightsWindow(from.toString(), to.toString()),
            compareWindow = baselineWindow?.let { InsightsWindow(it.first.toString(), it.second.toString()) },
            responseTimes = responseTimes(v, from, to), current = current, baseline = baseline,
            deltaPct = baseline?.let { delta(current, it) } ?: InsightsDeltaPct(),
            laneAssistance = lanes(v, from, to, baselineWindow),
        )
    }

    /** Metrics of the orders in the window; with a spot [kind], only of orders at spots of that kind. */
    private fun metrics(v: Venue, from: Instant, to: Instant, tz: Int, kind: String? = null): InsightsMetrics {
        val orders = counted(v, from, to).filter { kind == null || it.spot?.kind == kind }
        val zone = ZoneOffset.ofTotalSeconds(tz * 60)
        val gross = orders.sumOf { it.subtotalCents }
        val atSpot = orders.filter { it.spot != null }
        // A session: one spot on one local day; a spot-hour: one spot in one clock hour.
        val sessions = atSpot.groupBy { it.spot!!.id to it.createdAt.atOffset(zone).toLocalDate() }.values
        val spotHours = atSpot.map { it.spot!!.id to it.createdAt.epochSecond / 3600 }.distinct().size
        val byHour = IntArray(24).also { h -> orders.forEach { h[it.createdAt.atOffset(zone).hour]++ } }
        return InsightsMetrics(
            orders = orders.size, grossCents = gross,
            avgCheckCents = if (orders.isEmpty()) 0 else orders.sumOf { it.totalCents } / orders.size,
            itemsPerOrder = if (orders.isEmpty()) 0.0 else orders.sumOf { o -> o.lines.sumOf { it.qty } }.toDouble() / orders.size,
            activeSpotHours = spotHours, salesPerSpotHourCents = if (spotHours == 0) 0 else gross / spotHours,
            reorderRatePct = if (sessions.isEmpty()) 0.0 else sessions.count { it.size > 1 } * 100.0 / sessions.size,
            avgRoundsPerSession = if (sessions.isEmpty()) 0.0 else atSpot.size.toDouble() / sessions.size,
            engagedDwellMin = if (sessions.isEmpty()) 0.0 else sessions.map { s -> Duration.between(s.minOf { it.createdAt }, s.maxOf { it.createdAt }).toMinutes() }.average(),
            ordersByHour = byHour.toList(),
            byKind = if (kind != null) emptyList() else orders.mapNotNull { it.spot?.kind }.distinct().map { k ->
                metrics(v, from, to, tz, k).let {
                    SpotTypeBreakdown(k, it.orders, it.grossCents, it.avgCheckCents, it.activeSpotHours, it.salesPerSpotHourCents, it.reorderRatePct, it.avgRoundsPerSession)
                }
            },
        )
    }

    private fun pct(now: Number, before: Number) = before.toDouble().takeIf { it != 0.0 }?.let { (now.toDouble() - it) / it * 100 }

    private fun delta(now: InsightsMetrics, before: InsightsMetrics) = InsightsDeltaPct(
        pct(now.orders, before.orders), pct(now.grossCents, before.grossCents), pct(now.avgCheckCents, before.avgCheckCents), pct(now.itemsPerOrder, before.itemsPerOrder),
    )

    private fun stat(phase: String, secs: List<Long>): PhaseStat {
        if (secs.isEmpty()) return PhaseStat(phase)
        val s = secs.sorted()
        return PhaseStat(phase, s.size, s[s.size / 2].toInt(), s.average().toInt(), s[((s.size - 1) * 9) / 10].toInt())
    }

    private fun responseTimes(v: Venue, from: Instant, to: Instant): ResponseTimes {
        val orders = v.orders.filter { !it.createdAt.isBefore(from) && it.createdAt.isBefore(to) }
        val phases = listOf("preparing", "ready", "served").map { p ->
            stat(p, orders.mapNotNull { o ->
                val at = o.phaseAt[p] ?: return@mapNotNull null
                val before = listOf("preparing", "ready").takeWhile { it != p }.mapNotNull { o.phaseAt[it] }.lastOrNull() ?: o.createdAt
                Duration.between(before, at).seconds
            })
        }
        val assists = v.assists.filter { !it.createdAt.isBefore(from) && it.createdAt.isBefore(to) }
        return ResponseTimes(phases, listOf(stat("reply", assists.mapNotNull { replySecs(it) })))
    }

    private fun replySecs(a: AssistRec) = a.messages.firstOrNull { it.first == "staff" }?.let { Duration.between(a.createdAt, it.third).seconds }

    private fun lanes(v: Venue, from: Instant, to: Instant, base: Pair<Instant, Instant>?): LaneAssistanceReport {
        fun inWin(a: AssistRec, f: Instant, t: Instant) = !a.createdAt.isBefore(f) && a.createdAt.isBefore(t)
        val assists = v.assists.filter { it.spot != null && inWin(it, from, to) }
        val bySpot = assists.groupBy { it.spot!! }
        val mean = if (bySpot.isEmpty()) 0.0 else bySpot.values.map { l -> l.count { it.category in MECHANICAL } }.average()
        val lanes = bySpot.map { (spot, list) ->
            val mech = list.count { it.category in MECHANICAL }
            val secs = list.mapNotNull { replySecs(it) }.sorted()
            val before = base?.let { (f, t) -> v.assists.filter { it.spot?.id == spot.id && inWin(it, f, t) } }
            LaneAssist(spot.id, spot.label, list.size, mech, list.size - mech, list.groupingBy { it.category }.eachCount(),
                secs.getOrNull(secs.size / 2)?.toInt(),
                LaneTrend(before?.let { b -> pct(mech, b.count { it.category in MECHANICAL }) }, before?.let { pct(list.size, it.size) }),
                if (mean == 0.0) 0.0 else mech / mean)
        }
        return LaneAssistanceReport(
            lanes, assists.groupingBy { it.category }.eachCount().map { (k, n) -> LaneCatCount(k, n, if (k in MECHANICAL) "mechanical" else "service") },
            mean, LaneTotals(assists.size, assists.count { it.category in MECHANICAL }, assists.count { it.category !in MECHANICAL }),
        )
    }
}
