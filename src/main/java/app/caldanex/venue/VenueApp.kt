package app.caldanex.venue

import android.app.Application
import com.stripe.stripeterminal.TerminalApplicationDelegate

/**
 * Forwards application onCreate to the Stripe Terminal SDK after the base setup.
 */
class VenueApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Hooks the Stripe Terminal SDK into the application lifecycle.
        TerminalApplicationDelegate.onCreate(this)
    }
}
