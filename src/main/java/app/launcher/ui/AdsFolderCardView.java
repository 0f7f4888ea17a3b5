/*
 * A folder card that can lay a label over its whole card, depending on AdsConfig.isAdsRemoved. The
 * label lives in overlayLayout, which setApps puts inside the card that FolderCardView.setApps
 * builds. updateAdsOverlay then adds or removes the label each time it is called.
 */
package app.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.ads.AdsConfig;
import app.launcher.AppInfo;

public class AdsFolderCardView extends FolderCardView {
    public final TextM adsLabel;
    public final RelativeLayout overlayLayout = new RelativeLayout(getContext());

    public AdsFolderCardView(Context context) {
        super(context);
        // Padding and text size are both 3% of screen width. On a 1080 px screen that is 32 px of
        // padding and 32.4 px text.
        int adsPadding = (3 * getResources().getDisplayMetrics().widthPixels) / 100;
        adsLabel = new TextM(context);
        adsLabel.setTextColor(Color.WHITE);
        adsLabel.setBackgroundColor(Color.parseColor("#b0000000"));
        adsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3f * getResources().getDisplayMetrics().widthPixels) / 100f);
        adsLabel.setGravity(Gravity.CENTER);
        adsLabel.setPadding(adsPadding, adsPadding, adsPadding, adsPadding);
        adsLabel.setText(R.string.content_dialog_ads_add);
    }

    public void updateAdsOverlay() {
        if (AdsConfig.isAdsRemoved(getContext())) {
            // The index checks keep the label attached at most once, because adding a view that
            // already has a parent throws.
            if (overlayLayout.indexOfChild(adsLabel) != -1) {
                overlayLayout.removeView(adsLabel);
            }
        } else {
            if (overlayLayout.indexOfChild(adsLabel) == -1) {
                overlayLayout.addView(adsLabel, -1, -1);
            }
        }
    }

    @Override
    public void setApps(AppInfo appInfo) {
        super.setApps(appInfo);
        // cardView only exists after super.setApps has run, so the overlay must be added after
        // that call.
        cardView.addView(overlayLayout, -1, -1);
    }
}
