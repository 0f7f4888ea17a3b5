/*
 * Handles a click by casting the ViewPolicy's listener to ActivityPolicy.PolicyCallback and
 * calling close; a listener of another type makes the cast throw ClassCastException.
 */
package app.policy;

import android.view.View;

import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;
import com.dortanix.launcheriphone.ui.splash.ViewPolicy;

public final class PolicyAcceptClickListener implements View.OnClickListener {
    public final ViewPolicy viewPolicy;

    @Override
    public final void onClick(View view) {
        ((ActivityPolicy.PolicyCallback) this.viewPolicy.listener).close();
    }

    public PolicyAcceptClickListener(ViewPolicy viewPolicy) {
        this.viewPolicy = viewPolicy;
    }
}
