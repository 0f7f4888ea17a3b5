package app.drag;

import android.view.DragEvent;
import android.view.View;

/// lắng nghe sự kiện kéo trên AppPager
public final class ContainerDragListener
        implements View.OnDragListener {
    public final AppPager owner;

    public ContainerDragListener(AppPager home) {
        owner = home;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        // Coordinates are passed through unchanged, relative to the AppPager itself.
        AppPager home = owner;

        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            home.folderDropEnabled = true;
        } else if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            home.onDragMove(event.getX(), event.getY());
        }
        return true;
    }
}
