/*
 * AppLovin MAX interstitial listener that keeps MainActivity.maxInterstitialAd loaded. A
 * successful load resets activity.adCounter. A failure raises the counter and posts a
 * DeferredAction wrapping this listener on mainHandler after a growing delay. When an ad is hidden
 * or fails to display, the pending action runs and a fresh load starts if the ad object exists.
 */
package mainscreen;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dortanix.launcheriphone.ui.main.DeferredAction;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

public class MaxInterstitialAdListener implements MaxAdListener {
    public final MainActivity activity;

    public MaxInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Resetting to 0 makes the next run of failures start again at a 2 s delay.
        activity.adCounter = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load fail, try again
        activity.adCounter += 1;
        // The delay is 2^min(6, adCounter) seconds. A counter of 1 gives 2000 ms and 3 gives 8000
        // ms, and from 6 onward the delay stays at 64000 ms.
        long delay =
            TimeUnit.SECONDS.toMillis(
                (long) Math.pow(2, Math.min(6, activity.adCounter)));
        activity.mainHandler.postDelayed(new DeferredAction(this), delay);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MainActivity.runPendingAction(activity);
        if(activity.maxInterstitialAd != null) activity.maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // show fail, try again
        MainActivity.runPendingAction(activity);
        if(activity.maxInterstitialAd != null) activity.maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {}
}
