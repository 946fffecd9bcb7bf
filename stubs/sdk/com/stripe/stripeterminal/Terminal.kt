// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.stripeterminal.sim.SimulatedAccount

/**
 * The Terminal singleton. Simulated discovery finds one simulated reader of the kind asked, real
 * discovery finds none; connecting fetches a connection token from the app's provider and checks
 * it with [SimulatedAccount]; payments act on the account's intents. Callbacks arrive on the main
 * thread, posted like a real SDK's.
 */
class Terminal private constructor(
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    private val main = Handler(Looper.getMainLooper())

    var connectionStatus = ConnectionStatus.NOT_CONNECTED
        private set
    var connectedReader: Reader? = null
        private set

    fun discoverReaders(config: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        // The configuration's timeout is ignored, unlike the SDK, where it bounds discovery; here
        // the single update and onSuccess arrive together on the next main-thread turn, so the
        // returned Cancelable can cancel only before then.
        val readers = if (config.isSimulated) listOf(simulatedReader(config)) else emptyList()
        val task = Task(callback::onFailure)
        main.post { task.finish { discoveryListener.onUpdateDiscoveredReaders(readers); callback.onSuccess() } }
        return task
    }

    /**
     * The configuration is ignored, so its location ID and reader listener have no effect and no
     * reader events are sent; nor is an already connected reader checked for, which the SDK
     * rejects.
     */
    fun connectReader(reader: Reader, config: ConnectionConfiguration, callback: ReaderCallback) {
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                main.post {
                    if (!SimulatedAccount.isValidConnectionToken(token)) {
                        callback.onFailure(TerminalException("Invalid connection token"))
                        return@post
                    }
                    connectedReader = reader
                    connectionStatus = ConnectionStatus.CONNECTED
                    listener.onConnectionStatusChange(ConnectionStatus.CONNECTED)
                    callback.onSuccess(reader)
                }
            }
            override fun onFailure(e: ConnectionTokenException) {
                main.post { callback.onFailure(TerminalException(e.message ?: "Connection token failed", e)) }
            }
        })
    }

    fun disconnectReader(callback: Callback) {
        main.post {
            if (connectedReader == null) { callback.onFailure(TerminalException("No reader connected")); return@post }
            connectedReader = null
            connectionStatus = ConnectionStatus.NOT_CONNECTED
            listener.onConnectionStatusChange(ConnectionStatus.NOT_CONNECTED)
            callback.onSuccess()
        }
    }

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        main.post {
            val intent = SimulatedAccount.paymentIntent(clientSecret)
            if (intent == null) callback.onFailure(TerminalException("No such payment intent"))
            else callback.onSuccess(PaymentIntent(intent.id, intent.clientSecret))
        }
    }

    /** The simulated reader waits [CARD_TAP_MILLIS] for its test card, so a collection can be cancelled meanwhile. */
    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val task = Task(callback::onFailure)
        main.postDelayed({
            task.finish {
                when {
                    connectedReader == null -> callback.onFailure(TerminalException("No reader connected"))
                    !SimulatedAccount.markCollected(paymentIntent.clientSecret) ->
                        callback.onFailure(TerminalException("Payment intent is not awaiting a payment method"))
                    else -> callback.onSuccess(paymentIntent)
                }
            }
        }, CARD_TAP_MILLIS)
        return task
    }

    fun confirmPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        main.post {
            if (SimulatedAccount.markSucceeded(paymentIntent.clientSecret)) callback.onSuccess(paymentIntent)
            else callback.onFailure(TerminalException("Payment intent is not awaiting confirmation"))
        }
    }

    private fun simulatedReader(config: DiscoveryConfiguration): Reader = when (config) {
        is DiscoveryConfiguration.TapToPayDiscoveryConfiguration ->
            Reader(DeviceType.TAP_TO_PAY, "SIMULATOR-TAP-TO-PAY", null, null)
        is DiscoveryConfiguration.BluetoothDiscoveryConfiguration ->
            Reader(DeviceType.BLUETOOTH_READER, "SIMULATOR-BLUETOOTH", null, null)
        is DiscoveryConfiguration.InternetDiscoveryConfiguration ->
            Reader(DeviceType.INTERNET_READER, "SIMULATOR-INTERNET", null, config.location?.let { Location(it) })
    }

    /** An operation that runs once unless cancelled first; cancelling fails it with a cancel error. */
    private inner class Task(private val onCanceled: (TerminalException) -> Unit) : Cancelable {
        override var isCompleted = false
            private set

        fun finish(block: () -> Unit) {
            if (isCompleted) return
            isCompleted = true
            block()
        }

        override fun cancel(callback: Callback) {
            if (isCompleted) {
                main.post { callback.onFailure(TerminalException("Operation already completed")) }
                return
            }
            isCompleted = true
            main.post { onCanceled(TerminalException("Operation canceled")); callback.onSuccess() }
        }
    }

    companion object {
        private const val CARD_TAP_MILLIS = 1_500L
        private var instance: Terminal? = null

        fun isInitialized(): Boolean = instance != null

        fun initTerminal(context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener) {
            // The context and log level are ignored, and each call builds a fresh instance, so a
            // previously connected reader and its status are forgotten.
            instance = Terminal(tokenProvider, listener)
        }

        fun getInstance(): Terminal = instance ?: throw IllegalStateException("Terminal is not initialized")
    }
}
