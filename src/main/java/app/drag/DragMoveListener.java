/*
 * Drag listener for the controller's item views. On entering one, it records that view's index and
 * schedules the hover report 200 ms later. On each location event, it converts the view-local
 * point to window coordinates and passes it to the AppPager's onDragMove.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;

public final class DragMoveListener
        implements View.OnDragListener {
    public final DragController owner;

    public DragMoveListener(DragController controller) {
        owner = controller;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        DragController controller = owner;
        int action = event.getAction();
        int index = 0;
        if (action == DragEvent.ACTION_DRAG_ENTERED) {
            // Removing the pending hover first means that when the pointer crosses several items
            // within 200 ms, only the last one entered is reported.
            controller.handler.removeCallbacks(controller.hoverRunnable);
            for (; index < controller.itemViews.size(); index++) {
                if (view == controller.itemViews.get(index)) {
                    controller.hoverIndex = index;
                    controller.handler.postDelayed(controller.hoverRunnable, 200L);
                    return true;
                }
            }
            return true;
        }
        if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            DragController.DragListenerCallback callback = controller.listener;
            float x = event.getX() + location[0];
            float y = event.getY() + location[1];
            ((DragCallbackAdapter) callback).owner.onDragMove(x, y);
        }
        return true;
    }
}
