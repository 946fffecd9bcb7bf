/*
 * Serializable count of printed and skipped QR items; either field left out of the input decodes
 * as zero.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class QrPrintResult(
    val printed: Int = 0,
    val skipped: Int = 0
)
