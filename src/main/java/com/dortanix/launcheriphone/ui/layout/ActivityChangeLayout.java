/*
 * Builds its screen in code: a vertical column whose scrolling LayoutPickerView takes all space
 * left above a bottom banner. When the picker reports a change through LayoutChangeListener, the
 * activity returns RESULT_OK and closes.
 */
package com.dortanix.launcheriphone.ui.layout;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.icons.ThemeUtils;
import android.widget.ScrollView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.nativenew.ViewBanner;

import app.adapter.ViewWrapper;

import layouts.LayoutChangeListener;
import layouts.LayoutPickerView;

import app.effect.ParallaxEffect;

public class ActivityChangeLayout extends BaseActivity implements LayoutChangeListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // True selects color_bg_main, false selects color_bg_main_dark.
        boolean isDarkMode = ThemeUtils.isLightTheme(this);
        layout.setBackgroundColor(getResources().getColor(isDarkMode ? R.color.color_bg_main : R.color.color_bg_main_dark));
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        new ParallaxEffect(new ViewWrapper(scrollView));
        LayoutPickerView layoutPickerView = new LayoutPickerView(this);
        layoutPickerView.listener = this;
        // Both halves of the picker are given the same ScrollView that contains them.
        layoutPickerView.topView.setMyScrollView(scrollView);
        layoutPickerView.bottomView.setMyScrollView(scrollView);
        scrollView.addView(layoutPickerView, -1, -1);
        // Height 0 with weight 1 makes the scroll view fill whatever height the banner leaves.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0);
        layoutParams.weight = 1f;
        layout.addView(scrollView, layoutParams);

        ViewBanner viewNative = new ViewBanner(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        // The bottom margin lifts the banner by the bottom_navigation_high dimension.
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_high));
        layout.addView(viewNative, lp);
        setContentView(layout);

    }

    @Override
    public void onLayoutChanged() {
        // RESULT_OK makes MainActivity show the apply-theme screen (request code 20).
        setResult(RESULT_OK);
        // Finishing right after setResult delivers RESULT_OK to the activityLauncher callback of
        // the caller.
        finish();
    }

}
