// Stands in for a Play Services internal (common.internal.zav, not served): the resolved-account
// answer of a sign-in.
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public abstract class zav {
    public abstract ConnectionResult zaa();

    /** The account accessor. */
    public abstract IBinder zab();

    /** Whether the default account is saved. */
    public abstract boolean zac();

    /** Whether it came from cross-client auth. */
    public abstract boolean zad();
}
