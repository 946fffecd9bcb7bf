// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

/** Kind of card reader. */
enum class DeviceType { TAP_TO_PAY, BLUETOOTH_READER, INTERNET_READER }

/** A registered location of the account. */
class Location(val id: String)

/** A card reader found by discovery. */
class Reader(
    val deviceType: DeviceType,
    val serialNumber: String?,
    val label: String?,
    val location: Location?,
)
