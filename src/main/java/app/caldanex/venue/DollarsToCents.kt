/*
 * Parses a typed dollar price into whole cents.
 */
package app.caldanex.venue

import java.math.RoundingMode

/** Price text in dollars ("4.5", "$12.99") as whole cents; text that is not an amount throws. */
internal fun dollarsToCents(text: String): Int {
    val amount = text.trim().removePrefix("$").toBigDecimalOrNull()
        ?: throw IllegalArgumentException("Enter a price like 4.50")
    // Rounds half up: "12.995" becomes 1300; past Int range intValueExact throws
    // ArithmeticException.
    return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValueExact()
}
