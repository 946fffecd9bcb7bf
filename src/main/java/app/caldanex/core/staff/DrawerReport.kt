package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** Expected-vs-counted reconciliation. All fields cents. */
@Serializable
data class DrawerReport(
    val openingFloatCents: Int = 0,
    val cashSalesCents: Int = 0,
    val paidInCents: Int = 0,
    val paidOutCents: Int = 0,
    val expectedCents: Int = 0,
    val countedCents: Int? = null,
    val overShortCents: Int? = null,
)
