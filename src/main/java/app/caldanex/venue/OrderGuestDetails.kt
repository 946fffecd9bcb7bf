/*
 * Returns a composable lambda that adds the guest's name and then the guest's phone to a column.
 * Each value gets its own Text only when it is neither null nor blank, so an order with no usable
 * contact details adds nothing.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.OrderDetailOrder

/** Guest name + phone block; each line is shown only when it is not blank. */
internal fun OrderGuestDetails(order: OrderDetailOrder): @Composable ColumnScope.() -> Unit = {
    val name: String?
    val phone: String?
    val guestName = order.guestName
    if (guestName == null || guestName.isBlank()) {
        // A whitespace-only name such as "  " counts as missing, so no empty row is drawn.
        name = null
    } else {
        name = guestName
    }
    if (name != null) {
        Text(
            name,
            color = TextC,
            fontSize = 14.sp
        )
    }
    val guestPhone = order.guestPhone
    if (guestPhone == null || guestPhone.isBlank()) {
        // The phone uses the same blank rule as the name and is drawn dimmer and smaller.
        phone = null
    } else {
        phone = guestPhone
    }
    if (phone != null) {
        Text(
            phone,
            color = DimC,
            fontSize = 13.sp
        )
    }
}
