// Compile-only stand-in for a type of Stripe's Tap to Pay (COTS) simulator, not the real one.
package com.stripe.cots.aidlservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.coroutines.Continuation;

/** Service that hands out a message handler (a Kotlin {@code suspend fun createMessageHandler(): Any}). */
public abstract class AbstractCotsService extends Service {
    public abstract Object createMessageHandler(Continuation<? super Object> continuation);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
