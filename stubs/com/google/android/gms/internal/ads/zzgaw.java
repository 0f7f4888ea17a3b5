// Stands in for a Google Mobile Ads internal (internal.ads.zzgaw, not served): the fast path to a
// failed future's error. There is none here (null), so the failure is read through the future.
package com.google.android.gms.internal.ads;

public final class zzgaw {
    public static Throwable zza(zzgav future) {
        return null;
    }
}
