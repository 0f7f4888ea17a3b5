package com.dortanix.launcheriphone.core.nativenew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dortanix.launcheriphone.R;

/**
 * Holder of one native ad slot: the inflated AdMob ad view and the loaded ad.
 */
public class NativeAdBinder {
    public NativeAdView adView;
    public NativeAd nativeAd;

    /**
     * Tells the slot whether the AdMob native ad loaded or failed.
     */
    public interface NativeAdCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    /**
     * Fills the view's headline, advertiser, body, icon and call to action from the ad, hiding the
     * ones the ad lacks, then registers the ad with the view.
     */
    public static void bindAdView(NativeAd nativeAd, NativeAdView adView) {
        setText(adView.findViewById(R.id.ad_headline), nativeAd.getHeadline());
        setText(adView.findViewById(R.id.ad_advertiser), nativeAd.getAdvertiser());
        setText(adView.findViewById(R.id.ad_textBody), nativeAd.getBody());
        setText(adView.findViewById(R.id.ad_call_to_action), nativeAd.getCallToAction());
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        // The icon is optional in a native ad; GONE keeps the layout from reserving room for it.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        // Called only after every asset view has been filled or hidden.
        adView.setNativeAd(nativeAd);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Missing assets are hidden. Present ones are made visible again, so a reused view shows
        // them once more.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
