/*
 * Reacts to the AdMob interstitial closing or failing to show by dropping the spent ad, continuing
 * the work that waited on it, and requesting the next ad.
 */
package com.dortanix.launcheriphone.ui.main;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
    private final MainActivity mainActivity;

    public AdDismissCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onAdDismissedFullScreenContent() {
        this.mainActivity.interstitialAd = null;
        MainActivity.runPendingAction(this.mainActivity);
        mainActivity.loadInterstitialAd();
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        mainActivity.interstitialAd = null;
        // On failure a ready MAX ad is shown in its place and pendingAction stays stored;
        // otherwise the waiting work runs now.
        if (mainActivity.maxInterstitialAd != null && mainActivity.maxInterstitialAd.isReady()) {
            mainActivity.maxInterstitialAd.showAd();
        } else {
            MainActivity.runPendingAction(mainActivity);
        }
        // Reloads in both branches so the next showAdThen or launchIntent can use AdMob again.
        mainActivity.loadInterstitialAd();
    }

    public void onAdShowedFullScreenContent() {
    }
}
