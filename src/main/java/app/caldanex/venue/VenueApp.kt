package app.caldanex.venue

import android.app.Application
import com.google.firebase.FirebaseApp
import com.stripe.stripeterminal.TerminalApplicationDelegate

/**
 * Forwards application onCreate to the Stripe Terminal SDK after the base setup. Firebase is set up
 * here too where FirebaseInitProvider has not run (a host that starts no providers); else it is a no-op.
 */
class VenueApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Hooks the Stripe Terminal SDK into the application lifecycle.
        TerminalApplicationDelegate.onCreate(this)
    }
}
