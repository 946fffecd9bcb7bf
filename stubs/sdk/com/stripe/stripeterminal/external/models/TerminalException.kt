// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

/** Failure of an SDK operation; [errorMessage] is what the app shows. */
class TerminalException(val errorMessage: String, cause: Throwable? = null) : Exception(errorMessage, cause)

/** Failure of the app's connection-token fetch. */
class ConnectionTokenException(message: String, cause: Throwable) : Exception(message, cause)
