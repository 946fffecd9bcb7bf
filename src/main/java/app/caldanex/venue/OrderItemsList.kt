/*
 * Returns a composable lambda that lists an order's line items in a column. The detail's modifiers
 * are grouped by order item id once, up front. Each item is then drawn as a name row with its
 * price, an optional note, and one indented row per modifier found under that item's id. Item data
 * comes from the order, and modifiers come from the detail.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.OrderDetail
import app.caldanex.core.staff.OrderDetailOrder
import app.caldanex.core.staff.usd

/** Line items, each with its note and indented modifier rows. */
internal fun OrderItemsList(detail: OrderDetail, order: OrderDetailOrder): @Composable ColumnScope.() -> Unit = {
    val byItem =
        detail.modifiers.groupBy { it.orderItemId }
    order.items.forEachIndexed { idx, item ->
        if (idx > 0) {
            // The gap is placed only between items and never before the first, so three items get
            // two 8dp gaps.
            Spacer(Modifier.height(8.dp))
        }
        Row {
            Text(
                "${item.qty}× ${item.name}",
                Modifier.weight(1.0f),
                color = TextC,
                fontSize = 14.sp
            )
            // The row total is the unit price in cents times the quantity, so 450 × 3 = 1350.
            // Modifier prices are not added to it.
            val total = item.unitPriceCents * item.qty
            Text(
                usd(total),
                color = DimC,
                fontSize = 14.sp
            )
        }
        val shownNote: String?
        val note = item.note
        // A note that is blank, like one that is null, draws no row.
        if (note == null || note.isBlank()) {
            shownNote = null
        } else {
            shownNote = note
        }
        if (shownNote != null) {
            Text(
                shownNote,
                Modifier.padding(start = 12.dp),
                color = DimC,
                fontSize = 12.sp
            )
        }
        // groupBy creates keys only for ids that have at least one modifier, so an item without
        // modifiers gets null here and draws no modifier rows.
        val mods = byItem[item.id]
        if (mods != null) {
            val modIterator = mods.iterator()
            while (modIterator.hasNext()) {
                val mod = modIterator.next()
                Row(Modifier.padding(start = 12.dp)) {
                    Text(
                        "+ ${mod.name}",
                        Modifier.weight(1.0f),
                        color = DimC,
                        fontSize = 12.sp
                    )
                    // The modifier's own price is shown as is and is not multiplied by the item
                    // quantity.
                    Text(
                        usd(mod.priceCents),
                        color = DimC,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
