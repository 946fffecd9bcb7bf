/*
 * Prices one cart entry: the item price plus each modifier's cents gives the unit price, times
 * qty. For example, 500 plus two 50s at qty 3 is 1800.
 */
package app.caldanex.core

data class CartLine(val item: MenuItem, var qty: Int, val note: String?, val modifiers: List<MenuModifier>) {
    val unitCents get() = item.priceCents + modifiers.sumOf { it.priceCents }
    val lineCents get() = unitCents * qty
}
