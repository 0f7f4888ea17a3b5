// Stands in for a Play Services internal (common.api.internal.zabw, not served): the callback run
// when a Play Services update ends.
package com.google.android.gms.common.api.internal;

public abstract class zabw {
    public abstract void zaa();
}
