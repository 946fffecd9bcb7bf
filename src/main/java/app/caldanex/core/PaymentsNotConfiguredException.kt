package app.caldanex.core

/**
 * Thrown when payments are not configured for this build.
 */
class PaymentsNotConfiguredException(message: String) : RuntimeException(message)
