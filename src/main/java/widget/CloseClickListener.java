/*
 * A click listener that hides the given widget panel on each click.
 */
package widget;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final AppWidgetPanel panel;

    public CloseClickListener(AppWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.hide();
    }
}
