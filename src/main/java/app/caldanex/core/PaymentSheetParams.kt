package app.caldanex.core

import kotlinx.serialization.Serializable

/** Everything the native PaymentSheet needs. */
@Serializable
data class PaymentSheetParams(
    val paymentIntentClientSecret: String,
    val ephemeralKeySecret: String,
    val customerId: String,
    val publishableKey: String,
    val orderId: String,
    val orderRef: String,
    val totalCents: Int,
)
