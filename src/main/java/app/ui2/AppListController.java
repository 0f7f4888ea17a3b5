/*
 * Gives a RecyclerView a pull-down-to-dismiss gesture and a bounce at its top edge. The
 * constructor attaches a ScrollTracker that records the running scroll offset and state, and a
 * SwipeDismissListener that drags a separate view. Both work through this controller's public
 * fields, which are the shared gesture state. A drag can start only while the offset is zero, and
 * restoreView eases a view back to translation 0 for both listeners.
 */
package app.ui2;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class AppListController {
    public DismissCallback callback;
    public boolean bottomDismiss;
    public boolean dragging;
    /**
     * Sum of every dy reported since the tracker was attached; zero means the list is back at its
     * top.
     */
    public int scrollOffset;
    public float lastY;
    public float startY;
    public float dragDelta;
    public int scrollState;
    public int screenWidth;


    public interface DismissCallback {
        void onDismiss();
    }

    public AppListController(RecyclerView recyclerView, View view, boolean bottomDismiss, DismissCallback dismissCallback) {
        this.dragging = false;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.bottomDismiss = bottomDismiss;
        this.callback = dismissCallback;
        this.screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        // -1 means no move has been seen in the current gesture; the touch listener replaces it on
        // the first move.
        this.startY = -1.0f;
        recyclerView.addOnScrollListener(new ScrollTracker(this));
        // bottomDismiss is also passed as the listener's damped flag, so a list without bottom
        // dismissal drags at a third of the finger distance.
        recyclerView.setOnTouchListener(new SwipeDismissListener(this, view, bottomDismiss));
    }

    public void restoreView(View view) {
        view.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(250L).start();
    }

    public class ScrollTracker extends RecyclerView.OnScrollListener {
        private final AppListController controller;

        public ScrollTracker(AppListController appListController) {
            this.controller = appListController;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            controller.scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            this.controller.scrollOffset += dy;
            // When a fling settles exactly at the top with a step above 5 px, the list is pushed
            // against the step and then eased back; e.g. dy = -30 moves it 30 px down.
            if (this.controller.scrollState == RecyclerView.SCROLL_STATE_SETTLING &&
                    this.controller.scrollOffset == 0 && Math.abs(dy) > 5) {
                recyclerView.animate().
                        translationY((float) (-dy)).
                        setDuration(250L).
                        setInterpolator(new DecelerateInterpolator(2.0f)).
                        withEndAction(new RestoreRunnable(this, recyclerView)).start();
            }
        }

        public class RestoreRunnable implements Runnable {
            private final ScrollTracker tracker;
            private final RecyclerView view;

            @Override
            public void run() {
                this.tracker.controller.restoreView(this.view);
            }

            public RestoreRunnable(ScrollTracker scrollTracker, RecyclerView recyclerView) {
                this.tracker = scrollTracker;
                this.view = recyclerView;
            }
        }
    }
}
