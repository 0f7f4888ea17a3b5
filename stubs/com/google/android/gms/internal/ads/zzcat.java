// Stands in for a Google Mobile Ads internal (internal.ads.zzcat, not served): the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcat {
    public static void zze(String message) {
        Log.d("Ads", message);
    }

    public static void zzh(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
