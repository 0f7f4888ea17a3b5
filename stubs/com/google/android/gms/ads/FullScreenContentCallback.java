// Stands in for Google Mobile Ads' FullScreenContentCallback (not served): events of a shown
// full-screen ad, empty by default as in the SDK.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
