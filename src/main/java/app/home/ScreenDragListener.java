/*
 * Drag listener for the widget board that acts only when a drag ends, handing the restore and save
 * steps to ScreenTask in modes 0 and 2.
 */
package app.home;

import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class ScreenDragListener implements View.OnDragListener {
    public final WidgetBoard screen;

    public ScreenDragListener(WidgetBoard screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        // Once the drag has ended, restore the dragged widget, then save widgets after 300 ms.
        if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
            RelativeLayout widget = screen.draggingWidget;
            if (widget != null) {
                // The restore is posted to the widget's own message queue, so it runs after this
                // drag callback has returned.
                widget.post(new ScreenTask(screen, 0));
            }

            (new Handler()).postDelayed(new ScreenTask(screen, 2), 300L);
        }

        // Every event, including the ones that are ignored, returns true.
        return true;
    }
}
