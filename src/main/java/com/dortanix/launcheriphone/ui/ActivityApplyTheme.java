/*
 * Shows a full-screen splash on black system bars, fades in the greeting text and, after a fixed
 * delay, hands control to DispatchRunnable; the back key is ignored meanwhile.
 */
package com.dortanix.launcheriphone.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;

import com.dortanix.launcheriphone.R;

import app.base.BaseActivity;

import app.task.DispatchRunnable;

public class ActivityApplyTheme extends BaseActivity {
    /**
     * Left empty so back cannot interrupt the timed hand-off.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // The status bar color set below is drawn only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set and FLAG_TRANSLUCENT_STATUS is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.parseColor("#000000"));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // The light status-bar flag exists from API 23 and the light navigation-bar flag from API
        // 26, so each is added behind its own version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setNavigationBarColor(Color.parseColor("#000000"));
        setContentView(R.layout.activity_apply_theme);

        View viewById = findViewById(R.id.tv_hi);
        ViewPropertyAnimator animator = viewById.animate();
        // Animates from the view's current alpha to 1 over 1000 ms, so the fade shows only if the
        // layout starts the view below full opacity.
        animator.alpha(1f).setDuration(1000);
        animator.start();

        // Fires 2500 ms after creation, which is 1500 ms after the fade ends.
        new Handler().postDelayed(new DispatchRunnable(this), 2500);
    }

}
