/*
 * Decodes a response holding one billing object, falling back to Billing() when the field is
 * absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class BillingResponse(val billing: Billing = Billing())
