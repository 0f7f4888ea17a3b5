package com.dortanix.launcheriphone.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

/**
 * Entry screen. Once the policy is accepted ("apply_policy" in "sharedpreferences") it goes
 * straight on to the splash screen; until then it shows the policy.
 */
public class ActivityPolicy extends BaseActivity implements View.OnClickListener {
    public static final int mode = 0;
    public ViewPolicy viewPolicy;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getSharedPreferences("sharedpreferences", 0).getBoolean("apply_policy", false)) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        viewPolicy = new ViewPolicy(this);
        viewPolicy.listener = new PolicyCallback(this);
        setContentView(viewPolicy);
    }

    /**
     * The agreement text opens the policy panel.
     */
    @Override
    public void onClick(View view) {
        viewPolicy.showPolicy();
    }

    @Override
    public void onBackPressed() {
        if (viewPolicy != null && viewPolicy.policyPanel.getVisibility() == View.VISIBLE) {
            viewPolicy.hidePolicy();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The policy view's callback: the panel's accept and decline buttons close the panel.
     */
    public static class PolicyCallback implements ViewPolicy.PolicyListener {
        public final ActivityPolicy activity;

        public PolicyCallback(ActivityPolicy activity) {
            this.activity = activity;
        }

        @Override
        public void close() {
            activity.viewPolicy.hidePolicy();
        }
    }
}
