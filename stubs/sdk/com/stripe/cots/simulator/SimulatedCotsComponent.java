// Compile-only stand-in for a type of Stripe's Tap to Pay (COTS) simulator, not the real one.
package com.stripe.cots.simulator;

/** The simulator's component, giving its message handler. */
public interface SimulatedCotsComponent {
    Object messageHandler();
}
