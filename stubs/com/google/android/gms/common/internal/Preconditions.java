// Stands in for Play Services' Preconditions (not served).
package com.google.android.gms.common.internal;

/**
 * Throws on null references, false state checks.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) throw new IllegalStateException(String.valueOf(errorMessage));
    }
}
