// Stands in for a Play Services internal (common.api.internal.zabq, not served): one API's
// connection in the API manager.
package com.google.android.gms.common.api.internal;

public abstract class zabq {
    /** Runs the work waiting for the connection. */
    public abstract void f();
}
