/*
 * Once the AppLovin SDK has initialized, creates MainActivity's MaxInterstitialAd from the
 * max_full string resource, attaches a MaxInterstitialAdListener and starts the first load. The
 * listener is set before loadAd() so that the load's success or failure reaches it.
 */
package mainscreen;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.util.Objects;

public class MaxSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MainActivity activity;

    public MaxSdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        MainActivity activity = this.activity;
        boolean shown = MainActivity.homeShown;
        // Throws NullPointerException at once if this listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.maxInterstitialAd =
            new MaxInterstitialAd(
                activity.getString(R.string.max_full), activity);

    activity.maxInterstitialAd.setListener(
        new MaxInterstitialAdListener(activity));

    activity.maxInterstitialAd.loadAd();
    }
}
