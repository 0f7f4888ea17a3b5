// Stands in for a Google Mobile Ads internal (internal.ads.zzdab, not served): one listener of a zzdaa.
package com.google.android.gms.internal.ads;

public interface zzdab {
    void zza();
}
