// Stands in for the ad-removal purchase check (billing, not rebuilt): answers unpaid, so ads
// have not been removed.
package app.ads;

import android.content.Context;

public final class AdsConfig {
    private AdsConfig() {
    }

    public static boolean isAdsRemoved(Context context) {
        return false;
    }
}
