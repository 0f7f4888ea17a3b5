/*
 * Click handler that puts its widget board into edit mode on every click, with no other action.
 */
package app.home;

import android.view.View;

public final class EditClick implements View.OnClickListener {
    public final WidgetBoard screen;

    public EditClick(WidgetBoard screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View it) {
        screen.enterEditMode();
    }
}
