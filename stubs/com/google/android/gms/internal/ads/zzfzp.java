// Stands in for a Google Mobile Ads internal (internal.ads.zzfzp, not served): a future's callback.
package com.google.android.gms.internal.ads;

public interface zzfzp {
    void zza(Throwable failure);

    void zzb(Object value);
}
