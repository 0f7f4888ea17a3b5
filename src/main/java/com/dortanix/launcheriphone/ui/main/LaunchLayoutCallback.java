/*
 * Action that opens the layout picker for a result once any interstitial shown ahead of it is
 * done.
 */
package com.dortanix.launcheriphone.ui.main;

import android.content.Intent;

import com.dortanix.launcheriphone.ui.layout.ActivityChangeLayout;

public class LaunchLayoutCallback implements MainActivity.HomeDragController {
    private final MainActivityHost launcher;

    public LaunchLayoutCallback(MainActivityHost launcher) {
        this.launcher = launcher;
    }

    public void onReady() {
        // ActivityResultLauncher carries no request code, so 20 is stored on the activity before
        // launching.
        this.launcher.mainActivity.launchRequestCode = 20;
        this.launcher.mainActivity.activityLauncher.launch(new Intent(this.launcher.mainActivity, ActivityChangeLayout.class), null);
    }
}
