package com.dortanix.launcheriphone.ui.main.meme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.dortanix.launcheriphone.R;

import app.base.BaseActivity;
import app.icons.ThemeUtils;
import app.settings.OnSwitchChangedListener;
import app.ui.SettingsSection;
import app.util.ScreenUtils;

/**
 * Hides the navigation bar on the home screen: navigation style 1 instead of the default 0 and a
 * bar height of 0, then setting 5 of setting_change lays the home screen out again.
 */
public class HideNavigationActivity extends BaseActivity implements OnSwitchChangedListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingsSection page = new SettingsSection(this);
        page.setTitle(R.string.hide_navigation);
        SwitchView.addRow(page.addSection(5), R.string.hide_navigation, ThemeUtils.getNavStyle(this) != 0, this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(page, -1, -1);
        setContentView(scrollView);
    }

    @Override
    public void onSwitchChanged(SwitchView switchView, boolean isChecked) {
        ThemeUtils.setNavStyle(this, isChecked ? 1 : 0);
        // The home lays its dock out over the saved bar height, as HomeActivity.onCreate saves it.
        ThemeUtils.prefs(this).edit().putInt("size_navi", isChecked ? 0 : ScreenUtils.getNavSize(this)).apply();
        Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
        intent.putExtra("data_id_notification", 5);
        sendBroadcast(intent);
    }
}
