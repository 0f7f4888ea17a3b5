// Stands in for a Google Mobile Ads internal (internal.ads.zzfmc, not served): a service whose
// worker f is started by zzb.
package com.google.android.gms.internal.ads;

public abstract class zzfmc {
    public Worker f;

    public interface Worker {
        void zzb();
    }
}
