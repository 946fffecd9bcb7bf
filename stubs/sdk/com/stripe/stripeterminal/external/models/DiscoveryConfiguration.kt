// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.external.models

/** What kind of reader to discover, and whether simulated readers are wanted. */
sealed class DiscoveryConfiguration(val isSimulated: Boolean) {
    class TapToPayDiscoveryConfiguration(isSimulated: Boolean) : DiscoveryConfiguration(isSimulated)
    class BluetoothDiscoveryConfiguration(val timeout: Int, isSimulated: Boolean) : DiscoveryConfiguration(isSimulated)
    class InternetDiscoveryConfiguration(val timeout: Int, val location: String?, isSimulated: Boolean) :
        DiscoveryConfiguration(isSimulated)
}
