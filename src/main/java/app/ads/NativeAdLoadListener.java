/*
 * Inflates an AdMob native ad layout when the Google SDK delivers a native ad, binds the ad into
 * it and shows it in a parent view. The small flag picks the compact layout over the full one. The
 * inflated view is kept in the binder's adView field, and the parent is cleared before the view is
 * added, so it shows only this ad.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.nativenew.NativeAdBinder;

import java.util.Objects;

public final class NativeAdLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final NativeAdBinder binder;
    public final boolean small;
    public final Activity activity;
    public final ViewGroup parent;

    public NativeAdLoadListener(NativeAdBinder binder, boolean small, Activity activity, ViewGroup parent) {
        this.binder = binder;
        this.small = small;
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        NativeAdBinder binder = this.binder;
        boolean small = this.small;
        Activity activity = this.activity;
        ViewGroup parent = this.parent;

        Objects.requireNonNull(binder);
        if (small) {
            // Inflated with no root, so the view has no parent until addView attaches it below.
            binder.adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_main_small, null);
        } else
            binder.adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_main, null);
        // If binding throws, the exception is printed and the parent keeps its earlier children,
        // since clearing happens only after bindAdView returns.
        try {
            NativeAdBinder.bindAdView(nativeAd, binder.adView);
            parent.removeAllViews();
            parent.addView(binder.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
