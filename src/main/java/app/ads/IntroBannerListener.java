/*
 * Receives IronSource banner events for a ViewNativeIntro, and only a successful load does
 * anything: it stops and hides the intro's shimmer placeholder. IntroNativeAdListener attaches it
 * to the fallback banner it creates.
 */
package app.ads;

import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dortanix.launcheriphone.core.nativenew.ViewNativeIntro;

public class IntroBannerListener implements BannerListener {
    public final ViewNativeIntro intro;

    public IntroBannerListener(final ViewNativeIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onBannerAdLoaded() {
        // Skipped when the intro has no shimmer layout.
        if (intro.shimmerLayout != null) {
            intro.shimmerLayout.stopShimmerAnimation();
            intro.shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerAdLoadFailed(final IronSourceError ironSourceError) {}

    @Override
    public void onBannerAdClicked() {}

    @Override
    public void onBannerAdScreenPresented() {}

    @Override
    public void onBannerAdScreenDismissed() {}

    @Override
    public void onBannerAdLeftApplication() {}
}
