// Compile-only stand-in for a type of Stripe's Tap to Pay (COTS) simulator, not the real one.
package com.stripe.cots.simulator;

/** Builder entry of {@link SimulatedCotsComponent}; it builds nothing here. */
public final class DaggerSimulatedCotsComponent {
    private DaggerSimulatedCotsComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder module(Object module) {
            return this;
        }

        /**
         * Always throws, where a Dagger-generated builder returns the built component.
         */
        public SimulatedCotsComponent build() {
            throw new UnsupportedOperationException("compile-only stand-in");
        }
    }
}
