// Stands in for a Play Services internal (internal.appset.zzl, not served): the app-set id store.
package com.google.android.gms.internal.appset;

import android.content.Context;

public abstract class zzl {
    public Context a;

    /** When the stored id expires, or -1. */
    public abstract long zza();

    /** Clears the stored id; needs Play Services, which is absent. */
    public static void zze(Context context) {
        throw new UnsupportedOperationException("Play Services is not available");
    }
}
