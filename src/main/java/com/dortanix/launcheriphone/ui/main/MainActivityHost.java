/*
 * Gives the settings screen a way to start intents behind an interstitial, trying AdMob,
 * IronSource and MAX in the same order as showAdThen.
 */
package com.dortanix.launcheriphone.ui.main;

import android.content.Intent;

import com.ironsource.mediationsdk.IronSource;

import mainscreen.ActivityHost;

public class MainActivityHost implements ActivityHost {
    public final MainActivity mainActivity;

    public MainActivityHost(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void launchIntent(Intent intent) {
        if (mainActivity.interstitialAd != null) {
            mainActivity.pendingIntent = intent;
            mainActivity.interstitialAd.show(mainActivity);
        } else if (IronSource.isInterstitialReady()) {
            mainActivity.pendingIntent = intent;
            IronSource.showInterstitial();
        } else if (mainActivity.maxInterstitialAd != null && mainActivity.maxInterstitialAd.isReady()) {
            mainActivity.pendingIntent = intent;
            mainActivity.maxInterstitialAd.showAd();
        } else {
            mainActivity.startActivity(intent);
        }
    }
}
