/*
 * Adapter listener for the widget chooser that keeps the WidgetChooserDialog it serves.
 */
package app.widget2;

import app.adapter.AppWidgetAdapter;

public final class WidgetPickListener implements AppWidgetAdapter.Listener {
    public final WidgetChooserDialog dialog;

    public WidgetPickListener(WidgetChooserDialog dialog) {
        this.dialog = dialog;
    }
}
