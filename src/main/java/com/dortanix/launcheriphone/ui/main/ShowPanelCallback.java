/*
 * Opens the panel overlay: creates it transparent once, attaches it when absent, fades it in over
 * 300 ms and then runs DeferredAction with this callback; apps are loaded if none exist yet.
 */
package com.dortanix.launcheriphone.ui.main;

import panel.PanelView;

public class ShowPanelCallback implements MainActivity.HomeDragController {
    public final MainActivityHost launcher;

    public ShowPanelCallback(MainActivityHost launcher) {
        this.launcher = launcher;
    }

    public void onReady() {
        if (this.launcher.mainActivity.panelView == null) {
            this.launcher.mainActivity.panelView = new PanelView(this.launcher.mainActivity);
            this.launcher.mainActivity.panelView.setAlpha(0);
        }
        // The attach check keeps a repeat call from adding a view that already has a parent, which
        // addView would reject with an exception.
        if (this.launcher.mainActivity.rootLayout.indexOfChild(this.launcher.mainActivity.panelView) == -1) {
            this.launcher.mainActivity.rootLayout.addView(this.launcher.mainActivity.panelView, -1, -1);
        }
        this.launcher.mainActivity.panelView.animate().alpha(1.0f).setDuration(300).withEndAction(new DeferredAction(this)).start();

        if (this.launcher.mainActivity.apps == null) {
            this.launcher.mainActivity.loadApps();
        }
    }
}
