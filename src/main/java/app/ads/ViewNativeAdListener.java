/*
 * Handles the AppLovin MAX native ad request for a ViewNative. On success it hides the
 * defaultAdView placeholder and the caller's extra views, stores the ad on the view and shows the
 * ad view in the given container. On failure it replaces the view's children with an IronSource
 * rectangle banner, hands it a NativeBannerListener and starts its load.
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
import com.dortanix.launcheriphone.core.nativenew.ViewNative;

import java.util.List;
import java.util.Objects;

public class ViewNativeAdListener extends MaxNativeAdListener {
    public final ViewNative nativeView;
    /**
     * Raw list of views to hide on success; null elements are skipped, and any other element must
     * be a View or the cast throws.
     */
    public final List views;
    public final ViewGroup container;

    public ViewNativeAdListener(final ViewNative nativeView, List views, final ViewGroup container) {
        super();
        this.nativeView = nativeView;
        this.views = views;
        this.container = container;
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {}

    // Falls back to an IronSource rectangle banner when the AppLovin native ad fails.
    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        ViewNative nativeView = this.nativeView;
        int flag = ViewNative.DEFAULT_FLAG;
        Objects.requireNonNull(nativeView);
        IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(
                (Activity) nativeView.getContext(), ISBannerSize.RECTANGLE);
        FrameLayout.LayoutParams adjustBannerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing first leaves the banner as the only child, placed at index 0 with MATCH_PARENT
        // in both directions.
        nativeView.removeAllViews();
        nativeView.addView(ironSourceBannerLayout, 0, adjustBannerLayoutParams);
        ironSourceBannerLayout.setBannerListener(new NativeBannerListener(nativeView));
        IronSource.loadBanner(ironSourceBannerLayout);
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // No null check here, unlike the intro variant's shimmer handling, so defaultAdView must
        // be set before a load succeeds.
        nativeView.defaultAdView.setVisibility(View.GONE);
        if (views != null) {
            for (Object view : views) {
                if (view != null) ((View) view).setVisibility(View.GONE);
            }
        }
        nativeView.maxAd = ad;
        // Emptied first so the container holds only the new native ad view.
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
