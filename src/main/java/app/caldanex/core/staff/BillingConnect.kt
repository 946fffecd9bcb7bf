/*
 * Serializable pair of an optional account id and a charges-enabled flag, defaulting to null and
 * false.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
data class BillingConnect(val accountId: String? = null, val chargesEnabled: Boolean = false)
