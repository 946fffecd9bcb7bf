package app.caldanex.venue

import java.time.OffsetDateTime

/** Epoch millis of an ISO timestamp with offset ("2025-05-01T18:30:00Z"), or null when it doesn't parse. */
internal fun isoToEpochMillis(iso: String): Long? =
    runCatching { OffsetDateTime.parse(iso).toInstant().toEpochMilli() }.getOrNull()
