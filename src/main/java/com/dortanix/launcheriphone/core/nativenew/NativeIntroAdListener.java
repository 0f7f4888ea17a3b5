/*
 * Passes an AdMob intro native ad's load result to the optional NativeAdCallback and, on success,
 * also makes the container's parent and grandparent visible.
 */
package com.dortanix.launcheriphone.core.nativenew;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public
class NativeIntroAdListener extends AdListener {
    public final NativeAdBinder.NativeAdCallback callback;
    public final ViewGroup container;

    public NativeIntroAdListener(NativeAdBinder nativeAdIDBoss, NativeAdBinder.NativeAdCallback callback,
                                 ViewGroup container) {
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (callback != null)
            callback.onAdFailed();
    }

    @Override
    public void onAdLoaded() {
        // After the callback runs, the container's parent and grandparent are made visible; both
        // must be Views, or the casts that follow throw.
        super.onAdLoaded();
        if (callback != null)
            callback.onAdLoaded();
        ((View) container.getParent()).setVisibility(View.VISIBLE);
        ((View) container.getParent().getParent()).setVisibility(View.VISIBLE);
    }
}
