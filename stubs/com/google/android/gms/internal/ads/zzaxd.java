// Stands in for a Google Mobile Ads internal (internal.ads.zzaxd, not served): a cache whose cleanup
// needs the SDK, absent here.
package com.google.android.gms.internal.ads;

public abstract class zzaxd {
    public static void a(zzaxd cache) {
        throw new UnsupportedOperationException("Google Mobile Ads is not available");
    }
}
