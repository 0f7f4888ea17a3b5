/*
 * Opens the icon-pages view, a ChangeIconDialog, over the root layout, creating and attaching it
 * as needed, and after a 300 ms fade-in shows it with the loaded app list.
 */
package com.dortanix.launcheriphone.ui.main;

import app.launcher.icon.ChangeIconDialog;

public class ShowPagesCallback implements MainActivity.HomeDragController {
    private final MainActivityHost launcher;

    public ShowPagesCallback(MainActivityHost launcher) {
        this.launcher = launcher;
    }

    public void onReady() {
        // Built once and reused; it starts transparent so the fade-in is visible.
        if (this.launcher.mainActivity.pagesView == null) {
            this.launcher.mainActivity.pagesView = new ChangeIconDialog(this.launcher.mainActivity);
            this.launcher.mainActivity.pagesView.setAlpha(0);
        }
        if (this.launcher.mainActivity.rootLayout.indexOfChild(this.launcher.mainActivity.pagesView) == -1) {
            this.launcher.mainActivity.rootLayout.addView(this.launcher.mainActivity.pagesView, -1, -1);
        }
        this.launcher.mainActivity.pagesView.animate().alpha(1.0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {

                // show is given the app list, the root layout and this activity, and is skipped if
                // apps are not loaded yet.
                if (launcher.mainActivity.apps != null) {
                    launcher.mainActivity.pagesView.show(launcher.mainActivity.apps, launcher.mainActivity.rootLayout, launcher.mainActivity);
                }
            }
        }).start();

        // Loading runs alongside the fade, so the end action above can find apps still null.
        if (launcher.mainActivity.apps == null) {
            launcher.mainActivity.loadApps();
        }

    }
}
