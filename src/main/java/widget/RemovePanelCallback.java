/*
 * On list dismissal, takes the panel off the host's getRlAll() container and gives contentHost
 * back to the host as its status view.
 */
package widget;

import app.ui2.AppListController;

public final class RemovePanelCallback implements AppListController.DismissCallback {

    public final AppWidgetPanel panel;

    public RemovePanelCallback(AppWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onDismiss() {
        // The indexOfChild check means a repeated dismissal does not try to remove a view that is
        // already gone.
        if (panel.host.getRlAll().indexOfChild(panel) != -1) {
            panel.host.getRlAll().removeView(panel);
        }
        panel.host.setStatusView(panel.contentHost);
    }
}
