/*
 * IronSource interstitial listener that ties the ad lifecycle to MainActivity. After an ad closes
 * or fails to show, it runs the activity's pending action and asks IronSource to load the next
 * interstitial. Every other event, including a load failure, is ignored, so this listener does not
 * retry failed loads.
 */
package mainscreen;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dortanix.launcheriphone.ui.main.MainActivity;

public class InterstitialAdListener implements InterstitialListener {
    public final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {}

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError e) {}

    @Override
    public void onInterstitialAdOpened() {}

    @Override
    public void onInterstitialAdClosed() {
        MainActivity.runPendingAction(activity);
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {}

    @Override
    public void onInterstitialAdShowFailed(IronSourceError e) {
        // These are the same two steps as on close, so a show failure still lets the pending
        // action run.
        MainActivity.runPendingAction(activity);
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {}
}
