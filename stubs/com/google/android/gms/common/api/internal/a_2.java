// Stands in for a Play Services internal (common.api.internal.a, not served): an API client with its
// lock o.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;

public abstract class a_2 {
    public Lock o;

    /** Runs the client's pending step; needs Play Services, which is absent. */
    public static void f(a_2 client) {
        throw new UnsupportedOperationException("Play Services is not available");
    }
}
