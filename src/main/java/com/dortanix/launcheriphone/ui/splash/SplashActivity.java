/*
 * Shows the app name in full-screen white and posts a single 1.5 s delayed task on a main-thread
 * Handler. That task reads the preferences, starts the next screen and finishes the splash.
 * onDestroy removes anything still posted, so leaving early does not start a screen afterwards.
 */
package com.dortanix.launcheriphone.ui.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.ui.main.meme.IntroActivity;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import app.base.BaseActivity;
import app.ui2.StyledTextView;

/**
 * Shows the app name for a moment, then goes on: to the policy while it is not accepted, to the
 * intro until a language has been chosen (LanguageClickListener saves "language"), else to the
 * settings app.
 */
public class SplashActivity extends BaseActivity {
    /**
     * A Handler with no arguments binds to the Looper of the thread that creates it; for an
     * activity field this is the main thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StyledTextView name = new StyledTextView(this);
        name.setText(R.string.app_name);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.parseColor("#1a1a1a"));
        name.setBackgroundColor(Color.WHITE);
        // 8% of the width, for example 86.4 px on a 1080 px screen.
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels * 8.0F / 100);
        setContentView(name);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = getSharedPreferences("sharedpreferences", 0);
                Class<?> next;
                // The policy check comes first, so a user who has a saved language but no accepted
                // policy still goes to ActivityPolicy.
                if (!prefs.getBoolean("apply_policy", false)) {
                    next = ActivityPolicy.class;
                } else if (!prefs.contains("language")) {
                    next = IntroActivity.class;
                } else {
                    next = MainActivity.class;
                }
                startActivity(new Intent(SplashActivity.this, next));
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        // Drops the pending route if the activity is destroyed within the 1.5 s, for example when
        // the user backs out.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
