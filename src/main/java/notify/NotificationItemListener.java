package notify;

import dialog.OptionDialog;
import model.AppItem;
import panel.PanelView;

/**
 * Ties an option dialog to one row of the App Library screen; DispatchRunnable kind 20 reads both
 * when a category is picked.
 */
public class NotificationItemListener implements OptionDialog.Listener {
    public final PanelView settingsView;
    public final AppItem app;

    public NotificationItemListener(PanelView settingsView, AppItem app) {
        this.settingsView = settingsView;
        this.app = app;
    }
}
