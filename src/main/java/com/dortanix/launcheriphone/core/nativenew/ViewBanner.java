/*
 * Frame layout that, as soon as it is constructed, inflates layout_ads_banner, places a new
 * FULL_BANNER AdView in its adView_container and requests an ad. A BannerAdListener receiving this
 * view is set on the AdView, and the shimmer placeholder and the AdView are kept in public fields.
 */
package com.dortanix.launcheriphone.core.nativenew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.BannerAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dortanix.launcheriphone.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ViewBanner extends FrameLayout {

    public ShimmerLayout shimmerLayout;
    public AdView adView;

    public final void loadBanner() {
        // Inflated with no root, so the layout params come from addView: full width, height
        // wrapping content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ads_banner, null);
        FrameLayout frameLayout = view.findViewById(R.id.adView_container);
        shimmerLayout = view.findViewById(R.id.shimmer_ad_container);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adView = new AdView(getContext());
        adView.setAdUnitId(getContext().getString(R.string.admob_banner));
        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(this));
    }

    public ViewBanner(Context context) {
        super(context);
        loadBanner();
    }

    public ViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBanner();
    }
}
