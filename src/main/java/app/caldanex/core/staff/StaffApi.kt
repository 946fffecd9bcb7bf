package app.caldanex.core.staff

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Time of day ("h:mm a") from an ISO offset timestamp, in the phone's own timezone; empty if unparseable. */
fun shortTime(iso: String): String = try {
    // A timestamp without an offset throws here and yields an empty string.
    OffsetDateTime.parse(iso)
        .atZoneSameInstant(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("h:mm a"))
} catch (e: Exception) {
    ""
}

/**
 * 1999 cents gives "$19.99"; the decimal separator follows the default locale.
 */
fun usd(cents: Int) = "$" + "%.2f".format(cents / 100.0)
