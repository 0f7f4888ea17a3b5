/*
 * Attached to an app open ad just before it is shown. On dismissal or failure to show, it clears
 * the manager's ad and isShowing flag and calls loadAd with the stored activity, so the next
 * foreground resume can show a fresh ad. onAdShowedFullScreenContent takes no action.
 */
package com.dortanix.launcheriphone.core;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final MyApp.AppOpenAdManager manager;
    public final MyApp.AdShowCallback callback;

    public AppOpenFullScreenCallback(MyApp.AppOpenAdManager manager, MyApp.AdShowCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.ad = null;
        manager.isShowing = false;
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.ad = null;
        manager.isShowing = false;
        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
