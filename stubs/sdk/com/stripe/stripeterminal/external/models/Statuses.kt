// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

/** Whether a reader is connected. */
enum class ConnectionStatus { NOT_CONNECTED, CONNECTED }

/** Where the reader is in taking a payment; the stand-in reports no changes of it. */
enum class PaymentStatus { NOT_READY, READY }
