/*
 * Click handler that leaves its widget board's edit mode on every click, with no other action.
 */
package app.home;

import android.view.View;

public final class DoneClick implements View.OnClickListener {
    public final WidgetBoard screen;

    public DoneClick(WidgetBoard homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onClick(View it) {
        this.screen.exitEditMode();
    }
}
