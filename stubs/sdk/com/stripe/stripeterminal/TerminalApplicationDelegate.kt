// Stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal

import android.app.Application

/** Application lifecycle hook of the SDK; the stand-in has no lifecycle work to do. */
object TerminalApplicationDelegate {
    fun onCreate(application: Application) {}
}
