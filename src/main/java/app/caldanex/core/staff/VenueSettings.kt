package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Venue-scoped operator configuration. Every field is optional when decoding and
 * falls back to the default declared here.
 */
@Serializable
data class VenueSettings(
    // Identity / contact.
    val name: String = "",
    val contactName: String? = null,
    val contactEmail: String? = null,
    val contactPhone: String? = null,
    val address: String? = null,
    val timezone: String = "America/New_York",

    // Service / ordering.
    val serviceType: String = "delivery",
    val pickupLocation: String? = null,
    val orderingPaused: Boolean = false,
    val pauseMessage: String? = null,
    val serviceHours: List<DayHours>? = null,

    // Checkout.
    val taxBps: Int = 825,
    val tippingEnabled: Boolean = true,
    val tipPresets: List<Int> = listOf(15, 18, 20),
    val tipDefaultPct: Int = 0,
    val minOrderCents: Int = 0,
    val requireGuestName: Boolean = false,
    val requireGuestPhone: Boolean = false,
    val serviceChargeBps: Int = 0,

    // Tabs.
    val tabsEnabled: Boolean = false,
    val tabLimitCents: Int = 10_000,
    val tabAutoCloseHours: Int = 6,
    val tabAutoCloseTipPct: Int = 0,

    // Operator alerts.
    val alertSoundEnabled: Boolean = true,
    val alertVolume: Int = 70,
    val alertRemindAfterMin: Int = 2,
    val alertOrders: Boolean = true,
    val alertAssistance: Boolean = true,

    // Operator session lifetime, in hours.
    val sessionHours: Int = 12
)
