/*
 * Handles the AppLovin MAX native ad request for a ViewNativeIntro. On success it hides the
 * shimmer placeholder and the caller's extra views, stores the ad on the intro and puts the ad
 * view into the given container. On failure it swaps the intro's children for an IronSource
 * rectangle banner, attaches an IntroBannerListener and starts the banner's load.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.dortanix.launcheriphone.core.nativenew.ViewNativeIntro;

import java.util.List;
import java.util.Objects;

public class IntroNativeAdListener extends MaxNativeAdListener {
    public final ViewNativeIntro intro;
    /**
     * Raw list of views to hide on success; null elements are skipped, and any other element must
     * be a View or the cast below throws.
     */
    public final List views;
    public final ViewGroup container;

    public IntroNativeAdListener(final ViewNativeIntro intro, List views, final ViewGroup container) {
        super();
        this.intro = intro;
        this.views = views;
        this.container = container;
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {}

    // Falls back to an IronSource rectangle banner when the AppLovin native ad fails.
    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        ViewNativeIntro intro = this.intro;
        int flag = ViewNativeIntro.DEFAULT_FLAG;
        Objects.requireNonNull(intro);
        IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(
                (Activity) intro.getContext(), ISBannerSize.RECTANGLE);
        FrameLayout.LayoutParams adjustBannerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing first makes the banner the intro's only child, placed at index 0 and sized to
        // fill it.
        intro.removeAllViews();
        intro.addView(ironSourceBannerLayout, 0, adjustBannerLayoutParams);
        ironSourceBannerLayout.setBannerListener(new IntroBannerListener(intro));
        IronSource.loadBanner(ironSourceBannerLayout);
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        if (intro.shimmerLayout != null) {
            intro.shimmerLayout.stopShimmerAnimation();
            intro.shimmerLayout.setVisibility(View.GONE);
        }
        if (views != null) {
            for (Object view : views) {
                if (view != null) ((View) view).setVisibility(View.GONE);
            }
        }
        intro.maxAd = ad;
        // Emptied first so the container ends up holding only the new native ad view.
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
