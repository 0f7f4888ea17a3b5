// Stands in for a Google Mobile Ads internal (internal.ads.zzfsq, not served): starts a toString helper.
package com.google.android.gms.internal.ads;

public final class zzfsq {
    public static zzfsp zza(Object self) {
        return new zzfsp(self.getClass().getSimpleName());
    }
}
