// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

/** Outcome of an operation without a result. */
interface Callback {
    fun onSuccess()
    fun onFailure(e: TerminalException)
}

/** A running operation that can be cancelled; [cancel] reports through [callback]. */
interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}

/** Receives a fetched connection token. */
interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

/** The app's source of connection tokens, asked on every reader connection. */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

/** Receives the full list of readers found so far. */
interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

/** Reader events of an Internet reader (none are sent by the stand-in). */
interface InternetReaderListener

/** Reader events of a Bluetooth reader (none are sent by the stand-in). */
interface MobileReaderListener

/** Reader events of the Tap to Pay reader (none are sent by the stand-in). */
interface TapToPayReaderListener

/** Outcome of a payment-intent step. */
interface PaymentIntentCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
    fun onFailure(e: TerminalException)
}

/** Outcome of a reader connection. */
interface ReaderCallback {
    fun onSuccess(reader: Reader)
    fun onFailure(e: TerminalException)
}

/** SDK-wide connection and payment state changes. */
interface TerminalListener {
    fun onConnectionStatusChange(status: ConnectionStatus)
    fun onPaymentStatusChange(status: PaymentStatus)
}
