// Compile-only stand-in for a type of Stripe's Tap to Pay (COTS) simulator, not the real one.
package com.stripe.cots.aidlservice;

import kotlin.coroutines.Continuation;

/** State of SimulatedCotsService's handler program; it does not run here. */
final class HandlerState {
    int operand;
    Object value;
    Object result;
    int status;

    HandlerState(SimulatedCotsService service, Continuation<?> continuation) {
    }

    int step(int op) {
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
