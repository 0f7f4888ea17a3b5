// Stands in for a Play Services internal (common.api.internal.zaaw, not served): the "connecting"
// state of the API client, with the fields and steps the carried code in app/task reads. No instance
// exists without Play Services.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;

import java.util.concurrent.locks.Lock;

public abstract class zaaw implements zabf {
    public zabi a;
    public Lock b;
    public Context c;
    public GoogleApiAvailability d;
    public boolean l, n, p, q;
    public IBinder o;

    /** Retries the sign-in. */
    public abstract void a();

    /** Ends the connection with the failure. */
    public abstract void d(ConnectionResult result);

    /** Records the failure of one API. */
    public abstract void e(ConnectionResult result, Api api, boolean signInRequired);

    /** Goes on to the next connection step. */
    public abstract void f();

    /** Whether the state machine is still at step. */
    public abstract boolean g(int step);

    /** Whether no API connection is pending. */
    public abstract boolean h();

    /** The client state holder, with the handler the client's callbacks run on. */
    public abstract static class zabi {
        public Handler p;
    }
}
