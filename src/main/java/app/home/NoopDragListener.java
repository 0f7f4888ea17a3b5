/*
 * Shared drag listener that ignores every drag event but returns true, which keeps the view
 * receiving the rest of a drag's events.
 */
package app.home;

import android.view.DragEvent;
import android.view.View;

public final class NoopDragListener implements View.OnDragListener {

    public static final NoopDragListener INSTANCE = new NoopDragListener();

    @Override
    public final boolean onDrag(View v, DragEvent e) {
        return true;
    }
}
