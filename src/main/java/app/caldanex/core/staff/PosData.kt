/*
 * Bundles point-of-sale settings into one serializable value with an on/off flag, taxBps, lists of
 * categories, spots and printers, and optional default ids.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding data that omits one gives false, zero, empty lists or
 * null.
 */
@Serializable
data class PosData(
    val enabled: Boolean = false,
    val taxBps: Int = 0,
    val categories: List<PosCategory> = emptyList(),
    val spots: List<PosSpot> = emptyList(),
    val defaultSpotId: String? = null,
    val printers: List<PosPrinter> = emptyList(),
    val defaultPrinterId: String? = null,
)
