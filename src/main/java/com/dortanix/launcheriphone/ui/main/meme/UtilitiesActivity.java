/*
 * Builds a one-section settings page in code, wraps it in a ScrollView and makes it the content.
 * The notch switch starts from the stored "view_notch" flag, false when none is stored. This
 * activity is the switch's listener, and it writes every toggle straight back to that preference.
 * A padded text row under the switch opens HideNavigationActivity.
 */
package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.base.BaseActivity;
import app.icons.ThemeUtils;
import app.settings.OnSwitchChangedListener;
import app.ui.SettingsSection;

/**
 * Utilities: the notch switch ("view_notch", which makes the home screen follow the detected
 * notch) and the entry to the hide-navigation screen.
 */
public class UtilitiesActivity extends BaseActivity implements OnSwitchChangedListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingsSection page = new SettingsSection(this);
        page.setTitle(R.string.utilities);
        LinearLayout section = page.addSection(5);
        SwitchView.addRow(section, R.string.view_notch,
                getSharedPreferences("sharedpreferences", 0).getBoolean("view_notch", false), this);
        // The label size and padding use the same width fractions as SwitchView.addRow, so this
        // row matches the switch row.
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        TextView hideNavigation = new TextM(this);
        hideNavigation.setText(R.string.hide_navigation);
        hideNavigation.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        hideNavigation.setTextColor(Color.parseColor(ThemeUtils.isLightTheme(this) ? "#17222a" : "#fafafa"));
        hideNavigation.setPadding(padding, padding, padding, padding);
        hideNavigation.setOnClickListener(v -> startActivity(new Intent(this, HideNavigationActivity.class)));
        section.addView(hideNavigation, -1, -2);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(page, -1, -1);
        setContentView(scrollView);
    }

    @Override
    public void onSwitchChanged(SwitchView switchView, boolean isChecked) {
        // The notch row is the only switch given this listener, so the value is written without
        // checking which switch changed. apply() saves in the background.
        getSharedPreferences("sharedpreferences", 0).edit().putBoolean("view_notch", isChecked).apply();
    }
}
