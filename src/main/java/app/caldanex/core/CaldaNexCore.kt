/*
 * Formats integer cents as dollars with two decimals, so 1250 gives $12.50.
 */
package app.caldanex.core

fun usd(cents: Int): String = "$" + "%.2f".format(cents / 100.0)
