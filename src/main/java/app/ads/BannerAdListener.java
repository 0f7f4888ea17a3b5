/*
 * Hides a banner's loading placeholder once the Google Mobile Ads SDK reports an outcome for the
 * banner. Both the loaded and the failed callback stop the shimmer animation and set the shimmer
 * view to GONE, so the placeholder goes away whether or not an ad arrived.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dortanix.launcheriphone.core.nativenew.ViewBanner;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class BannerAdListener extends AdListener {
    public final ViewBanner banner;

    public BannerAdListener(ViewBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        ShimmerLayout shimmerLayout = banner.shimmerLayout;
        // A banner without a shimmer layout is left untouched, so the null case is safe to pass
        // in.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            banner.shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ShimmerLayout shimmerLayout = banner.shimmerLayout;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            banner.shimmerLayout.setVisibility(View.GONE);
        }
    }
}
