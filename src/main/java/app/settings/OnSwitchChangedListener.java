/*
 * Callback that receives a SwitchView and its new checked state.
 */
package app.settings;

import com.dortanix.launcheriphone.ui.main.meme.SwitchView;

public interface OnSwitchChangedListener {
    void onSwitchChanged(SwitchView switchView, boolean isChecked);
}
