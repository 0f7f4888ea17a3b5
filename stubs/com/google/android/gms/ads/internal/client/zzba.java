// Stands in for a Google Mobile Ads internal (ads.internal.client.zzba, not served): the flag reader.
// No flags are delivered here, so every flag reads as its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbca;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object zzb(zzbca flag) {
        return flag.zze();
    }
}
