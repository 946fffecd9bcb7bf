/*
 * Wraps the Stripe Terminal SDK as one app-wide object whose Compose state fields let the UI
 * follow init, reader discovery, connection and card payment. ensureInitialized must run first: it
 * records the venue slug that the token provider uses and starts the SDK, and every other entry
 * point refuses to act until the SDK reports it is initialized. discover fills the reader list,
 * connect stops discovery and attaches the chosen reader, and collectAndConfirm chains retrieve,
 * collect and confirm through nested callbacks. SDK callbacks and cancel calls both write the
 * shared flags, and cancellation works through the paymentInFlight flag and the stored task
 * handles.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.connectionToken
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.InternetReaderListener
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Stripe Terminal singleton.
 *
 *  - init with a connection-token fetcher backed by [StaffApi]
 *  - discover + connect for a Tap-to-Pay, Bluetooth or Internet reader
 *  - collect step: retrievePaymentIntent → collectPaymentMethod → confirmPaymentIntent,
 *    with a cancelable collect task
 */
object TerminalService {

    /** Which reader surface to drive. */
    enum class ReaderKind { TAP_TO_PAY, BLUETOOTH, INTERNET }

    /**
     * Main dispatcher so token fetch results are handed back on the UI thread; the SupervisorJob
     * keeps one failed fetch from cancelling the scope for later fetches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Handle returned by collectPaymentMethod; cancelPayment cancels it if still running and then
     * nulls it.
     */
    private var collectTask: Cancelable? = null

    // ---- observable state ----------------------------------------------------------------------
    var initialized by mutableStateOf(false)
        private set
    /**
     * Written by ensureInitialized from the SDK and afterwards by terminalListener on every status
     * change.
     */
    var connectionStatus by mutableStateOf(ConnectionStatus.NOT_CONNECTED)
        private set
    /**
     * Set from displayName on a successful connect; cleared by disconnect and when the SDK reports
     * NOT_CONNECTED.
     */
    var connectedLabel by mutableStateOf<String?>(null)   // name of the connected reader
        internal set
    var discovering by mutableStateOf(false)
        internal set
    var connecting by mutableStateOf(false)
        internal set
    /**
     * Replaced wholesale on each discovery update, emptied when discovery starts and again once a
     * connect succeeds.
     */
    var discovered by mutableStateOf<List<Reader>>(emptyList())
        internal set
    var paymentStatus by mutableStateOf<String?>(null)     // e.g. "Present card…"
        internal set
    /**
     * Also serves as the cancel signal: the retrieve callback checks it before starting
     * collection.
     */
    var paymentInFlight by mutableStateOf(false)
        internal set
    var lastError by mutableStateOf<String?>(null)
        internal set

    /**
     * Follows the SDK-reported status, so it can differ from connectedLabel while a disconnect is
     * still pending.
     */
    val isConnected get() = connectionStatus == ConnectionStatus.CONNECTED

    /**
     * Read by tokenProvider when a fetch actually runs, not when the SDK is initialized.
     */
    private var slug: String = ""

    // ---- init ----------------------------------------------------------------------------------
    /** Inits the SDK once for [venueSlug] and refreshes the connection state. */
    fun ensureInitialized(context: Context, venueSlug: String) {
        // Updated on every call, even when the SDK is already up, so later token fetches use the
        // latest venue.
        slug = venueSlug
        // initTerminal runs once per process; the provider and listener passed here stay in place
        // for later calls.
        if (!Terminal.isInitialized()) {
            try {
                Terminal.initTerminal(
                    context.applicationContext,
                    LogLevel.ERROR,
                    tokenProvider,
                    terminalListener,
                )
            } catch (e: TerminalException) {
                // The error is only recorded; the isInitialized check below then leaves
                // initialized false.
                lastError = e.errorMessage
            }
        }
        // Re-read from the SDK instead of assumed, so a thrown init leaves every guarded action
        // disabled.
        initialized = Terminal.isInitialized()
        if (initialized) {
            // Copies the live SDK state so a repeated call, for example from a recreated screen,
            // shows a reader that is already connected.
            connectionStatus = Terminal.getInstance().connectionStatus
            connectedLabel = Terminal.getInstance().connectedReader?.displayName()
        }
    }

    /**
     * Any exception from the StaffApi call becomes a ConnectionTokenException, with a fixed
     * message when the exception has none, so the SDK always gets either a token or a failure.
     */
    private val tokenProvider = object : ConnectionTokenProvider {
        override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
            // Fetches a connection token for the current venue slug and hands it to the SDK.
            scope.launch {
                try {
                    val token = StaffApi.connectionToken(slug)
                    callback.onSuccess(token)
                } catch (e: Exception) {
                    callback.onFailure(
                        ConnectionTokenException(e.message ?: "Failed to fetch token", e),
                    )
                }
            }
        }
    }

    private val terminalListener = object : TerminalListener {
        override fun onConnectionStatusChange(status: ConnectionStatus) {
            connectionStatus = status
            // The reader can drop without disconnect() being called, so the label is cleared here
            // as well.
            if (status == ConnectionStatus.NOT_CONNECTED) connectedLabel = null
        }
        override fun onPaymentStatusChange(status: PaymentStatus) {
            // Payment status is driven by the per-call callbacks.
        }
    }

    // ---- discover ------------------------------------------------------------------------------
    /**
     * Start discovery for [kind]. Populates [discovered] until stopped or a connection is initiated.
     * [simulated] uses the SDK simulator instead of real hardware; [internetLocationId] filters
     * Internet reader discovery.
     */
    fun discover(kind: ReaderKind, simulated: Boolean = false, internetLocationId: String? = null) {
        // Sets lastError and returns without touching discovering or discovered.
        if (!Terminal.isInitialized()) { lastError = "Terminal not initialized"; return }
        lastError = null
        discovered = emptyList()
        discovering = true
        val config = when (kind) {
            ReaderKind.TAP_TO_PAY -> DiscoveryConfiguration.TapToPayDiscoveryConfiguration(simulated)
            ReaderKind.BLUETOOTH -> DiscoveryConfiguration.BluetoothDiscoveryConfiguration(0, simulated)
            ReaderKind.INTERNET -> DiscoveryConfiguration.InternetDiscoveryConfiguration(0, internetLocationId, simulated)
        }
        // The stored task is what stopDiscovery cancels and what onFailure checks to decide
        // whether to show an error.
        discoveryTask = Terminal.getInstance().discoverReaders(
            config,
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) { discovered = readers }
            },
            object : Callback {
                override fun onSuccess() { discovering = false }
                // A discovery that stopDiscovery cancelled (no task left) shows no error.
                override fun onFailure(e: TerminalException) { discovering = false; if (discoveryTask != null) lastError = e.errorMessage }
            },
        )
    }

    /** Stop discovery (call after picking a reader). */
    fun stopDiscovery() {
        // Cancels only an unfinished task; nulling the field right after makes the cancellation
        // failure arrive with no task and so stay silent.
        discoveryTask?.takeIf { !it.isCompleted }?.cancel(noOpCallback)
        discoveryTask = null
        discovering = false
    }
    /**
     * Non-null only between discover and stopDiscovery.
     */
    private var discoveryTask: Cancelable? = null

    // ---- connect -------------------------------------------------------------------------------
    /**
     * Connect to [reader] over [kind]. A blank or missing [locationId] falls back to the reader's
     * own registered location.
     */
    fun connect(reader: Reader, kind: ReaderKind, locationId: String?) {
        if (!Terminal.isInitialized()) { lastError = "Terminal not initialized"; return }
        // A blank locationId such as "  " falls through to the reader's registered location id;
        // with neither present an empty string is passed on.
        val locId = locationId?.takeIf { it.isNotBlank() } ?: reader.location?.id ?: ""
        lastError = null
        connecting = true
        // Ends discovery first and nulls its task, so the cancelled discovery reports no error.
        stopDiscovery()

        val config = when (kind) {
            ReaderKind.TAP_TO_PAY -> ConnectionConfiguration.TapToPayConnectionConfiguration(
                locId, tapToPayReaderListener = object : TapToPayReaderListener {},
            )
            ReaderKind.BLUETOOTH -> ConnectionConfiguration.BluetoothConnectionConfiguration(
                locId, bluetoothReaderListener = object : MobileReaderListener {},
            )
            // Internet connections take no location id, so locId is not used for this kind.
            ReaderKind.INTERNET -> ConnectionConfiguration.InternetConnectionConfiguration(
                internetReaderListener = object : InternetReaderListener {},
            )
        }
        Terminal.getInstance().connectReader(
            reader, config,
            object : ReaderCallback {
                override fun onSuccess(reader: Reader) {
                    connecting = false
                    // Label falls back from the reader's label to its serial number to its device
                    // type, skipping blank values.
                    connectedLabel = reader.displayName()
                    discovered = emptyList()
                }
                // connectionStatus is not touched here; it changes only through terminalListener.
                override fun onFailure(e: TerminalException) { connecting = false; lastError = e.errorMessage }
            },
        )
    }

    /**
     * Calls the SDK only when a reader is attached, but always clears the label at once without
     * waiting for the result.
     */
    fun disconnect() {
        if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            Terminal.getInstance().disconnectReader(noOpCallback)
        }
        connectedLabel = null
    }

    // ---- collect + confirm ---------------------------------------------------------------------
    /**
     * Collect-and-confirm a [clientSecret] on the connected reader. [onApproved] fires after the charge
     * confirms.
     */
    fun collectAndConfirm(clientSecret: String, onApproved: () -> Unit) {
        // Refuses to start without an initialized SDK and an attached reader, leaving the payment
        // flags unchanged.
        if (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null) {
            lastError = "Connect a reader first"; return
        }
        lastError = null
        paymentInFlight = true
        paymentStatus = "Retrieving payment…"
        // Each step starts from the previous step's onSuccess: retrieve, then collect, then
        // confirm, with every failure branch clearing paymentInFlight.
        Terminal.getInstance().retrievePaymentIntent(
            clientSecret,
            object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    // cancelPayment during the retrieve leaves nothing to collect.
                    if (!paymentInFlight) return
                    paymentStatus = "Present card…"
                    // Only the collect step keeps a handle, so cancelPayment can interrupt it;
                    // confirm can't be cancelled here.
                    collectTask = Terminal.getInstance().collectPaymentMethod(
                        paymentIntent,
                        object : PaymentIntentCallback {
                            override fun onSuccess(paymentIntent: PaymentIntent) {
                                paymentStatus = "Processing…"
                                Terminal.getInstance().confirmPaymentIntent(
                                    paymentIntent,
                                    object : PaymentIntentCallback {
                                        override fun onSuccess(paymentIntent: PaymentIntent) {
                                            paymentInFlight = false
                                            paymentStatus = "Approved"
                                            // Runs only after confirm succeeds, never after a
                                            // collect or retrieve failure.
                                            onApproved()
                                        }
                                        override fun onFailure(e: TerminalException) {
                                            paymentInFlight = false
                                            paymentStatus = "Declined"
                                            lastError = e.errorMessage
                                        }
                                    },
                                )
                            }
                            // Also reached when cancelPayment interrupts collection, hence the
                            // "Canceled" status.
                            override fun onFailure(e: TerminalException) {
                                paymentInFlight = false
                                paymentStatus = "Canceled"
                                lastError = e.errorMessage
                            }
                        },
                    )
                }
                // A failed retrieve clears the status text rather than showing a decline, since no
                // card was read.
                override fun onFailure(e: TerminalException) {
                    paymentInFlight = false
                    paymentStatus = null
                    lastError = e.errorMessage
                }
            },
        )
    }

    /**
     * Safe to call when nothing is running: a null or completed task is skipped and the flags are
     * simply reset.
     */
    fun cancelPayment() {
        // Only the collect step is cancelled (a retrieve still running stops before collecting);
        // flags reset here without waiting for the SDK.
        collectTask?.takeIf { !it.isCompleted }?.cancel(noOpCallback)
        // Dropping the handle keeps a later cancelPayment from cancelling a finished task.
        collectTask = null
        paymentInFlight = false
        paymentStatus = null
    }

    /**
     * Lets the UI dismiss a final status such as "Approved" or "Declined"; it leaves
     * paymentInFlight and lastError alone.
     */
    fun clearPaymentStatus() { paymentStatus = null }

    // ---- helpers -------------------------------------------------------------------------------
    private fun Reader.displayName(): String =
        label?.takeIf { it.isNotBlank() } ?: serialNumber?.takeIf { it.isNotBlank() } ?: deviceType.toString()

    /**
     * Shared by cancellations and disconnect, where the UI relies on the listener and its own
     * flags rather than on this callback's result.
     */
    private val noOpCallback = object : Callback {
        override fun onSuccess() {}
        override fun onFailure(e: TerminalException) {}
    }
}
