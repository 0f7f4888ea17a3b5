/*
 * Turns raw touches into callback events. onTouch records per-move deltas and feeds every event to
 * a GestureDetector. The detector's listener sets gestureMode (1 after down, then 2 horizontal or
 * 3 vertical on the first scroll) and reports scroll offsets, flings as swipes or pulls, taps,
 * double taps and long presses. On lift or cancel, holdRunnable runs 100 ms later. If a scroll is
 * still marked in progress, it settles it by comparing offset with a fraction of the screen width.
 * It also reposts itself once, so onSwipeEnd follows 250 ms after. A fling clears scrolling, so
 * after a fling the hold task only ends the gesture.
 */
package app.drag;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that classifies taps / long-press / horizontal / vertical swipes.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    public final SwipeCallback callback;
    public final GestureDetector gestureDetector;
    public final Handler handler;
    public final Runnable holdRunnable;
    /**
     * Display width in pixels, used for the settle thresholds.
     */
    public final int screenWidth;

    /**
     * When set, this must be an AppPager.PendingSwipe; its hold is cancelled as soon as scrolling
     * or a long press begins.
     */
    public SwipeTarget pendingTarget;
    public boolean longPressed;
    public float lastRawX;
    public float lastRawY;
    /**
     * Last per-event movement in raw pixels, set on each MOVE; a fling counts only if it does not
     * point against this.
     */
    public float velocityY;
    public float velocityX;
    public boolean scrolling;
    public int gestureMode;
    /**
     * Raw distance from the gesture start along the scrolling axis, positive to the right or
     * downward.
     */
    public float offset;

    public SwipeTouchListener(Context context, SwipeCallback callback) {
        holdRunnable = new Runnable() {
            @Override
            public void run() {
                if (!longPressed) {
                    longPressed = true;
                    // Reposting before settling means onSwipeEnd still runs 250 ms later even when
                    // a settle branch returns early.
                    handler.postDelayed(this, 250L);
                    if (scrolling) {
                        if (gestureMode == 3) {
                            // Vertical pulls settle past a quarter of the width: on a 1080-pixel
                            // screen the offset must exceed 270 downward or -270 upward.
                            if (offset > screenWidth / 4.0F) {
                                callback.onPullDown();
                                return;
                            }
                            if (offset < -screenWidth / 4.0F) {
                                callback.onPullUp();
                                return;
                            }
                        } else {
                            // Horizontal swipes need half the width, 540 pixels on a 1080-pixel
                            // screen, before a page turn is reported.
                            if (offset > screenWidth / 2.0F) {
                                callback.onSwipeBack();
                                return;
                            }
                            if (offset < -screenWidth / 2.0F) {
                                callback.onSwipeForward();
                                return;
                            }
                        }
                        // Below the threshold the drag is cancelled and the pager snaps back.
                        callback.onSwipeCancel();
                    }
                } else {
                    callback.onSwipeEnd();
                }
            }
        };
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        this.callback = callback;
        handler = new Handler();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public interface SwipeCallback {
        void onLongPress2();

        void onPullUp();

        void onSwipeForward();

        void onPullDown();

        void onSwipeBack();

        void onSwipeCancel();

        void onSwipeEnd();

        void onClick();

        void onDoubleTap2();

        void onPullOffset(float offset);

        void onSwipeOffset(float offset);
    }

    public interface SwipeTarget {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN cancels a pending hold task and clears offset and scrolling for the new gesture;
        // a cancel settles as a lift does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
            handler.removeCallbacks(holdRunnable);
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            scrolling = false;
            offset = 0.0F;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The settle runs 100 ms after the lift, and any fling reported for this lift has
            // already cleared scrolling by then.
            handler.postDelayed(holdRunnable, 100L);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // These are deltas since the previous MOVE, not true velocities.
            velocityX = event.getRawX() - lastRawX;
            velocityY = event.getRawY() - lastRawY;
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
        }
        // Every event reaches the detector, and the detector's return value becomes this
        // listener's result.
        return gestureDetector.onTouchEvent(event);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SwipeGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            gestureMode = 1;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent startEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // The first scroll after down only fixes the axis; offsets are reported from the next
            // scroll on. Ties go horizontal: deltaX 30 and deltaY 30 give mode 2.
            if (gestureMode == 1) {
                if (pendingTarget != null) {
                    ((AppPager.PendingSwipe) pendingTarget).cancelHold();
                }
                scrolling = true;
                float deltaX = moveEvent.getRawX() - startEvent.getRawX();
                float deltaY = moveEvent.getRawY() - startEvent.getRawY();
                gestureMode = Math.abs(deltaY) > Math.abs(deltaX) ? 3 : 2;
            } else if (gestureMode == 3) {
                offset = moveEvent.getRawY() - startEvent.getRawY();
                callback.onPullOffset(offset);
            } else {
                offset = moveEvent.getRawX() - startEvent.getRawX();
                callback.onSwipeOffset(offset);
            }
            return super.onScroll(startEvent, moveEvent, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent moveEvent, float velocityX,
                               float velocityY) {
            scrolling = false;
            float deltaX = moveEvent.getRawX() - startEvent.getRawX();
            float deltaY = moveEvent.getRawY() - startEvent.getRawY();
            if (gestureMode == 2) {
                // A horizontal fling needs more than 20 pixels of travel and a last move not
                // against it; a vertical one needs more than 50.
                if (Math.abs(deltaX) > 20.0F) {
                    if (deltaX > 0.0F && SwipeTouchListener.this.velocityX >= 0.0F) {
                        callback.onSwipeBack();
                        return true;
                    }
                    if (deltaX <= 0.0F && SwipeTouchListener.this.velocityX <= 0.0F) {
                        callback.onSwipeForward();
                        return true;
                    }
                }
            } else if (gestureMode == 3 && Math.abs(deltaY) > 50.0F) {
                if (deltaY > 0.0F && SwipeTouchListener.this.velocityY >= 0.0F) {
                    callback.onPullDown();
                    return true;
                }
                if (deltaY <= 0.0F && SwipeTouchListener.this.velocityY <= 0.0F) {
                    callback.onPullUp();
                    return true;
                }
            }
            // Any fling that fails these checks cancels, including one arriving while still in
            // mode 1.
            callback.onSwipeCancel();
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
            if (pendingTarget != null) {
                ((AppPager.PendingSwipe) pendingTarget).cancelHold();
            }
            callback.onLongPress2();
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            callback.onDoubleTap2();
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // GestureDetector calls onSingleTapUp on the first tap's lift, so a double tap also
            // sends onClick.
            callback.onClick();
            return super.onSingleTapUp(event);
        }
    }
}
