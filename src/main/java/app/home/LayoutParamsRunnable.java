/*
 * Deferred action that applies the stored LinearLayout parameters to the board's widget container
 * when run, so the layout change can be posted for later.
 */
package app.home;

import android.widget.LinearLayout;

public final class LayoutParamsRunnable implements Runnable {
    public final WidgetBoard screen;
    public final LinearLayout.LayoutParams params;

    public LayoutParamsRunnable(WidgetBoard homeScreen, LinearLayout.LayoutParams layoutParams) {
        this.screen = homeScreen;
        this.params = layoutParams;
    }

    @Override
    public final void run() {
        screen.widgetContainer.setLayoutParams(params);
    }
}
