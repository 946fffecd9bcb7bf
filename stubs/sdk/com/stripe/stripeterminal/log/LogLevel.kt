// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.log

/** How much the SDK logs; the stand-in logs nothing. */
enum class LogLevel { ERROR }
