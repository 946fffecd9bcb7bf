// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.InternetReaderListener
import com.stripe.stripeterminal.external.callable.MobileReaderListener
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

/** How to connect to a discovered reader. */
sealed class ConnectionConfiguration {
    class TapToPayConnectionConfiguration(
        val locationId: String,
        val tapToPayReaderListener: TapToPayReaderListener,
    ) : ConnectionConfiguration()
    class BluetoothConnectionConfiguration(
        val locationId: String,
        val bluetoothReaderListener: MobileReaderListener,
    ) : ConnectionConfiguration()
    class InternetConnectionConfiguration(
        val internetReaderListener: InternetReaderListener,
    ) : ConnectionConfiguration()
}
