/*
 * Opens the app drawer overlay: creates it once, attaches it if detached, fades it in over 300 ms
 * and fills it with apps if the list is already loaded.
 */
package com.dortanix.launcheriphone.ui.main;

import drawer.AppDrawerView;

public class ShowAppDrawerCallback implements MainActivity.HomeDragController {
    private final MainActivityHost launcher;

    public ShowAppDrawerCallback(MainActivityHost launcher) {
        this.launcher = launcher;
    }

    public void onReady() {
        // Created transparent; onBackPressed fades it to 0 when closing, so a reused view also
        // starts its fade-in from transparent.
        if (this.launcher.mainActivity.appDrawerView == null) {
            this.launcher.mainActivity.appDrawerView = new AppDrawerView(this.launcher.mainActivity);
            this.launcher.mainActivity.appDrawerView.setAlpha(0);
        }
        if (this.launcher.mainActivity.rootLayout.indexOfChild(this.launcher.mainActivity.appDrawerView) == -1) {
            this.launcher.mainActivity.rootLayout.addView(this.launcher.mainActivity.appDrawerView, -1, -1);
        }
        this.launcher.mainActivity.appDrawerView.animate().alpha(1.0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {

                // Apps are handed over only after the fade and only if already loaded; when
                // loadApps below was started instead, this end action does nothing.
                if (launcher.mainActivity.apps != null) {
                    launcher.mainActivity.appDrawerView.setAllApp(launcher.mainActivity.apps);
                }
            }
        }).start();
        // Starts loading only when apps is still null, and the fade does not wait for it.
        if (this.launcher.mainActivity.apps == null) {
            this.launcher.mainActivity.loadApps();
        }
    }
}
