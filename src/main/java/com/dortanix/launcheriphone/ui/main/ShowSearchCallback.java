/*
 * Opens the HiddenAppsView overlay held in searchView with the same create, attach, fade-in and
 * load steps as the other overlay callbacks, running DeferredAction when the fade ends.
 */
package com.dortanix.launcheriphone.ui.main;

import hidden.HiddenAppsView;

public class ShowSearchCallback implements MainActivity.HomeDragController {
    public final MainActivityHost launcher;

    public ShowSearchCallback(MainActivityHost launcher) {
        this.launcher = launcher;
    }

    public void onReady() {
        if (this.launcher.mainActivity.searchView == null) {
            this.launcher.mainActivity.searchView = new HiddenAppsView(this.launcher.mainActivity);
            this.launcher.mainActivity.searchView.setAlpha(0);
        }
        if (this.launcher.mainActivity.rootLayout.indexOfChild(this.launcher.mainActivity.searchView) == -1) {
            this.launcher.mainActivity.rootLayout.addView(this.launcher.mainActivity.searchView, -1, -1);
        }
        // Fades from the current alpha to 1 in 300 ms; onBackPressed reverses this when the
        // overlay is closed.
        this.launcher.mainActivity.searchView.animate().alpha(1.0f).setDuration(300).withEndAction(new DeferredAction(this)).start();

        // Loading starts only when no app list exists yet, and the fade does not wait for it.
        if (this.launcher.mainActivity.apps == null) {
            this.launcher.mainActivity.loadApps();
        }
    }
}
