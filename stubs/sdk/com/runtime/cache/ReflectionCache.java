// Compile-only stand-in for a runtime helper of Stripe's Tap to Pay (COTS) simulator, not the real one.
package com.runtime.cache;

/** Cache of reflected members; nothing is resolved here. */
public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static Object get(int key) {
        throw new UnsupportedOperationException("compile-only stand-in");
    }

    public static Object resolve(char kind, int a, int b, int c, boolean flag, Object owner, Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
