package notify;

import dialog.OptionDialog;
import model.AppItem;
import panel.PanelView;

/**
 * Ties an option dialog to one row of the App Library screen; DispatchRunnable kind 20 reads both
 * when a category is picked.
 */
public class CategoryChoiceListener implements OptionDialog.Listener {
    public final PanelView panelView;
    public final AppItem app;

    /**
     * Keeps the same AppItem object the dialog was opened for, not a copy.
     */
    public CategoryChoiceListener(PanelView panelView, AppItem app) {
        this.panelView = panelView;
        this.app = app;
    }
}
