package app.home;

import android.view.View;

/**
 * Opens the status listener's widget picker; statusListener must be set before the click.
 */
public final class WidgetClick implements View.OnClickListener {
    public final WidgetBoard screen;

    public WidgetClick(WidgetBoard homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onClick(View view) {
        screen.statusListener.showWidgetPicker();
    }
}
