package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One line item on a board order.
 */
@Serializable
data class StaffItem(
    // The item name as snapshotted when the order was placed.
    @SerialName("name_snapshot") val name: String,
    val qty: Int = 1,
    val station: String? = null,
    val note: String? = null,
    @SerialName("order_item_modifiers") val modifiers: List<StaffLineModifier> = emptyList(),
    /** How this line is fulfilled, if set. */
    val fulfilment: String? = null,
) {
    /**
     * Builds the display text, e.g. "2× Soup (Bread, Salt)"; the parentheses are left out when
     * there are no modifiers, and qty is printed unchecked.
     */
    fun label(): String =
        if (modifiers.isEmpty()) "$qty× $name"
        else "$qty× $name (${modifiers.joinToString(", ") { it.name }})"
}
