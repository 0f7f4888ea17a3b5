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
        // Action 1 is STARTED and 2 is LOCATION. Coordinates are passed through unchanged,
        // relative to the AppPager itself.
        AppPager home = owner;

        if (event.getAction() == 1) {
            home.folderDropEnabled = true;
        } else if (event.getAction() == 2) {
            home.onDragMove(event.getX(), event.getY());
        }
        return true;
    }
}
