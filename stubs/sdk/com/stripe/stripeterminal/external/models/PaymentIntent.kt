// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

/** A payment intent of the simulated account, known by its client secret. */
class PaymentIntent(val id: String, val clientSecret: String)
