/*
 * Serializable billing state: plan, status, customer flag, a platform fee defaulting to 500, and a
 * nested BillingConnect.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any of them.
 */
@Serializable
data class Billing(
    val plan: String? = null,
    val planName: String? = null,
    val status: String = "none",
    val hasCustomer: Boolean = false,
    val platformFeeBps: Int = 500,
    val connect: BillingConnect = BillingConnect(),
)
