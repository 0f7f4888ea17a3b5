// Stands in for Google Mobile Ads' AdListener (not served): the load callbacks of banners and native
// ads, empty by default as in the SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
