/*
 * Acts on a click only when the policy check box is ticked. It then stores apply_policy as true in
 * the sharedpreferences file, starts SplashActivity and finishes the policy activity. When the box
 * is unticked the click has no effect.
 */
package app.policy;

import android.content.Intent;
import android.view.View;

import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;
import com.dortanix.launcheriphone.ui.splash.SplashActivity;
import com.dortanix.launcheriphone.ui.splash.ViewPolicy;

public final class PolicyCheckAcceptListener implements View.OnClickListener {
    public final ViewPolicy viewPolicy;

    @Override
    public final void onClick(View view) {
        ViewPolicy viewPolicy = this.viewPolicy;
        if (viewPolicy.policyCheck.isChecked()) {
            ActivityPolicy.PolicyCallback callback = (ActivityPolicy.PolicyCallback) viewPolicy.listener;
            // Mode 0 keeps the file private to the app, and apply saves the change in the
            // background.
            callback.activity.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("apply_policy", true).apply();
            callback.activity.startActivity(new Intent(callback.activity, SplashActivity.class));
            callback.activity.finish();
        }
    }

    public PolicyCheckAcceptListener(ViewPolicy viewPolicy) {
        this.viewPolicy = viewPolicy;
    }
}
