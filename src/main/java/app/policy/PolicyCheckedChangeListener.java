/*
 * Recolors the accept button as the policy box toggles: opaque #158FE1 when checked,
 * semi-transparent #60555555 when not. This matches when PolicyCheckAcceptListener will act on a
 * click.
 */
package app.policy;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.dortanix.launcheriphone.ui.splash.ViewPolicy;

public final class PolicyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ViewPolicy viewPolicy;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ViewPolicy viewPolicy = this.viewPolicy;
        viewPolicy.acceptButton.setTextColor(Color.parseColor(isChecked ? "#158FE1" : "#60555555"));
    }

    public PolicyCheckedChangeListener(ViewPolicy viewPolicy) {
        this.viewPolicy = viewPolicy;
    }
}
