/*
 * Holds one order payment decoded from JSON by kotlinx.serialization, with money in whole cents.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to 0, empty text or null.
 */
@Serializable
data class OrderPayment(
    @SerialName("amount_cents")            val amountCents: Int = 0,
    @SerialName("application_fee_cents")   val applicationFeeCents: Int = 0,
    val status: String = "",
    @SerialName("stripe_payment_intent")   val stripePaymentIntent: String? = null,
    @SerialName("created_at")              val createdAt: String = "",
)
