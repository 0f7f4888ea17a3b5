// Stands in for a Google Mobile Ads internal (ads.internal.overlay.zzm, not served): opens an ad
// overlay, which needs the SDK's AdActivity, absent here.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public final class zzm {
    public static void zza(Context context, AdOverlayInfoParcel overlay, boolean skipLauncher) {
        throw new UnsupportedOperationException("Google Mobile Ads is not available");
    }
}
