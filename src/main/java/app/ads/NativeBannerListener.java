/*
 * Receives IronSource banner events for a ViewNative. Only a successful load acts, hiding the
 * view's defaultAdView placeholder. ViewNativeAdListener attaches it to the fallback banner it
 * loads.
 */
package app.ads;

import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dortanix.launcheriphone.core.nativenew.ViewNative;

public class NativeBannerListener implements BannerListener {
    public final ViewNative nativeView;

    public NativeBannerListener(final ViewNative nativeView) {
        this.nativeView = nativeView;
    }

    @Override
    public void onBannerAdLoaded() {
        // Used without a null check, so defaultAdView must already be set when the banner loads.
        nativeView.defaultAdView.setVisibility(View.GONE);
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
