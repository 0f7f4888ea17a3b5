/*
 * Drags a view with the finger once the list is at its top, and on release either springs the view
 * back or slides it out. Gesture state lives in the controller's shared fields. Returning the
 * dragging flag means events are consumed only during a drag, so all others reach the list.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.task.DispatchRunnable;

public final class SwipeDismissListener implements View.OnTouchListener {
    public final AppListController controller;
    public final View view;
    public final boolean damped;

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        boolean limitExceeded;
        final AppListController c = this.controller;
        final View view = this.view;
        boolean damped = this.damped;

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (c.dragging) {
                // A slow last movement, at most 80 px between the last two moves, is judged by
                // total distance: a release within a quarter of the screen width springs back,
                // e.g. within 270 px on a 1080 px screen. A faster last movement springs back only
                // if it was upward.
                if (Math.abs(c.dragDelta) <= 80.0f) {
                    limitExceeded = event.getRawY() - c.startY <= ((float) (c.screenWidth / 4));
                } else {
                    limitExceeded = c.dragDelta <= 0.0f;
                }
                // A cancelled gesture always springs back.
                if (limitExceeded || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    c.restoreView(view);
                } else if (!c.bottomDismiss) {
                    c.restoreView(view);
                } else {
                    // Slides the view down by its own height, then runs a DispatchRunnable built
                    // with the controller.
                    view.animate().translationY((float) view.getHeight()).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(250L).withEndAction(new DispatchRunnable(c)).start();
                }
            }
            c.dragging = false;
            // Resets the marker so the next gesture records a fresh start point.
            c.startY = -1.0f;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (c.startY == -1.0f) {
                c.startY = event.getRawY();
            }
            // Raw screen coordinates are used, so moving the view does not change the measured
            // distance.
            float rawY = event.getRawY() - c.startY;
            c.dragDelta = event.getRawY() - c.lastY;
            c.lastY = event.getRawY();
            if (c.scrollOffset == 0 && rawY > 10.0f && !c.dragging) {
                c.dragging = true;
            }
            if (c.dragging) {
                // Without the flag the drag follows the finger at a third of the distance
                if (!damped) {
                    rawY /= 3.0f;
                }
                view.setTranslationY(rawY);
            }
        }
        return c.dragging;
    }

    public SwipeDismissListener(AppListController appListController, View view, boolean damped) {
        this.controller = appListController;
        this.view = view;
        this.damped = damped;
    }
}
