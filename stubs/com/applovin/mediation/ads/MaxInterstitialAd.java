// Stands in for AppLovin MAX's MaxInterstitialAd (not served): loads report, on the main thread, that
// no ad is available, it is never ready, and a show reports a display failure.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.noFill());
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        if (listener != null) listener.onAdDisplayFailed(null, MaxError.noFill());
    }

    public void destroy() {
        // Drops the listener, so a queued load failure goes unheard.
        listener = null;
    }
}
