// Stands in for a Google Mobile Ads internal (internal.ads.zzfos, not served): the event logger, which
// needs Play Services, absent here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public abstract class zzfos {
    public static zzfos zzb(Context context, String logSource, String account) {
        throw new UnsupportedOperationException("Play Services is not available");
    }
}
