/*
 * Native ad slot for intro screens, inflated from ads_intro with a shimmer placeholder.
 * setActivity must be called to request an AdMob native ad into adView_container;
 * NativeAdLoadListener fills the shared nativeHolder and NativeIntroAdListener reports the
 * outcome. On success the shimmer stops and hides; on failure a smaller MAX native ad without a
 * media view is loaded into applovin_ads_container. onViewRemoved destroys both kinds of ad.
 */
package com.dortanix.launcheriphone.core.nativenew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.NativeAdLoadListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.dortanix.launcheriphone.R;

import app.ads.IntroNativeAdListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

@SuppressLint("WrongConstant")
public class ViewNativeIntro extends FrameLayout {

    /**
     * Shared with both AdMob listeners; onViewRemoved destroys whatever nativeAd it holds.
     */
    public NativeAdBinder nativeHolder = new NativeAdBinder();

    /**
     * Created only in the failure fallback; it and maxAd must both be non-null for onViewRemoved
     * to release the MAX ad.
     */
    public MaxNativeAdLoader nativeAdLoader;

    public MaxAd maxAd;
    public ShimmerLayout shimmerLayout;

    public static final int DEFAULT_FLAG = 0;


    public ViewNativeIntro(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no root so addView's full-width, wrap-content params apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ads_intro, null);
        shimmerLayout = view.findViewById(R.id.shimmer_ad_container);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setActivity(Activity activity) {
        NativeAdBinder holder = nativeHolder;
        ViewGroup frameLayout = findViewById(R.id.adView_container);
        NativeAdBinder.NativeAdCallback callbackAds = new NativeAdBinder.NativeAdCallback() {

            @Override
            public void onAdLoaded() {
                // The null check covers a layout without that id; the animation is stopped before
                // the view is hidden.
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmerAnimation();
                    shimmerLayout.setVisibility(GONE);
                }
            }

            // Falls back to an AppLovin MAX native ad when the AdMob one fails to load
            @Override
            public void onAdFailed() {
                ViewGroup adsContainer = findViewById(R.id.applovin_ads_container);
                // Each failure creates a new loader and stores it for later destruction.
                nativeAdLoader = new MaxNativeAdLoader(activity.getString(R.string.max_native), activity);
                nativeAdLoader.setNativeAdListener(new IntroNativeAdListener(ViewNativeIntro.this, null, adsContainer));
                try {
                    // Uses max_native_small and binds no media view, unlike ViewNative.
                    MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_small)
                            .setTitleTextViewId(R.id.ad_headline)
                            .setBodyTextViewId(R.id.ad_textBody)
                            .setAdvertiserTextViewId(R.id.ad_advertiser)
                            .setIconImageViewId(R.id.ad_app_icon)
                            .setCallToActionButtonId(R.id.ad_call_to_action)
                            .build();

                    MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, activity);

                    nativeAdLoader.loadAd(maxNativeAdView);
                } catch (Exception e) {
                    // Errors while building the view or starting the load are printed; no further
                    // fallback follows.
                    e.printStackTrace();
                }
            }
        };
        String adUnitId = activity.getString(R.string.admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        // Here the flag is true; ViewNative passes false.
        builder.forNativeAd(new NativeAdLoadListener(holder, true, activity, frameLayout));
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        builder.withAdListener(new NativeIntroAdListener(holder, callbackAds, frameLayout)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Runs when any direct child is removed, including the inflated layout, so removing it
        // releases the ads.
        if (nativeHolder != null) {
            if (nativeHolder.nativeAd != null) {
                nativeHolder.nativeAd.destroy();
            }
        }
        if (maxAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(maxAd);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
