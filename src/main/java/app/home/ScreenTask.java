/*
 * Deferred widget-board action chosen by mode: 0 shows the dragged widget again, finishes the
 * touch result and clears draggingWidget; 1 makes the edit button INVISIBLE (4); any other value
 * saves the widgets.
 */
package app.home;

public final class ScreenTask implements Runnable {
    public final WidgetBoard screen;
    public final int mode;

    public ScreenTask(WidgetBoard screen, int mode) {
        this.mode = mode;
        // All three branches store the same board, so mode only matters in run.
        switch (mode) {
            case 1:
                this.screen = screen;
                break;
            case 2:
                this.screen = screen;
                break;
            default:
                this.screen = screen;
                break;
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Mode 0 expects draggingWidget to still be set; clearing it last lets the finish
                // call run while it is set.
                screen.draggingWidget.setVisibility(0);
                screen.touchResult.finish();
                screen.draggingWidget = null;
                break;
            }
            case 1:
                screen.editButton.setVisibility(4);
                break;
            default:
                screen.saveWidgets();
                break;
        }
    }
}
