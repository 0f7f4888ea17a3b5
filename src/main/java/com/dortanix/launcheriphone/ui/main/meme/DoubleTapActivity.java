package com.dortanix.launcheriphone.ui.main.meme;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ScrollView;

import com.dortanix.launcheriphone.R;

import app.base.BaseActivity;
import app.settings.OnSwitchChangedListener;
import app.settings.QuietAccessibilityService;
import app.ui.SettingsSection;

/**
 * Double tap on the home screen: the "double_click" preference, which HomeActivity watches.
 * Turning it on while the launcher's accessibility service is off opens the accessibility
 * settings, where the service is enabled.
 */
public class DoubleTapActivity extends BaseActivity implements OnSwitchChangedListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingsSection page = new SettingsSection(this);
        page.setTitle(R.string.double_tap);
        // The switch starts from the stored value, which defaults to off.
        SwitchView.addRow(page.addSection(5), R.string.double_tap,
                getSharedPreferences("sharedpreferences", 0).getBoolean("double_click", false), this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(page, -1, -1);
        setContentView(scrollView);
    }

    @Override
    public void onSwitchChanged(SwitchView switchView, boolean isChecked) {
        // Saved before the service check, so the choice stands even if the user leaves the
        // settings without enabling the service.
        getSharedPreferences("sharedpreferences", 0).edit().putBoolean("double_click", isChecked).apply();
        // Only turning the switch on opens the settings; turning it off leaves the service as it
        // is.
        if (isChecked && !isServiceEnabled()) {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    public boolean isServiceEnabled() {
        String enabled = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = new ComponentName(this, QuietAccessibilityService.class).flattenToString();
        // The setting is a colon-separated list of flattened component names, and may be null.
        // contains matches any substring.
        return enabled != null && enabled.contains(service);
    }
}
