package app.effect;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.adapter.ViewWrapper;

/**
 * iOS-style over-scroll bounce, installed on the wrapped scroll view by the constructor. A drag
 * past its top or bottom edge moves contentWrapper's view (the scroll view unless set) by the
 * drag divided by dragRatioFwd, by dragRatioBck when dragging back; on release it springs back
 * with a deceleration of -decelerateFactor.
 */
public class ParallaxEffect implements View.OnTouchListener {
    public final ViewWrapper scrollWrapper;
    public ViewWrapper contentWrapper;
    public final float dragRatioFwd;
    public final float dragRatioBck;
    public final float decelerateFactor;
    public float lastY;

    public ParallaxEffect(ViewWrapper scrollWrapper) {
        // Forward drags move a third of the finger distance, back drags the full distance; easing
        // factor 2.
        this(scrollWrapper, 3, 1, -2);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ParallaxEffect(ViewWrapper scrollWrapper, float dragRatioFwd, float dragRatioBck, float decelerateFactor) {
        this.scrollWrapper = scrollWrapper;
        this.contentWrapper = scrollWrapper;
        this.dragRatioFwd = dragRatioFwd;
        this.dragRatioBck = dragRatioBck;
        this.decelerateFactor = decelerateFactor;
        // The platform edge glow is turned off so only this bounce shows.
        scrollWrapper.view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // This takes the scroll view's single touch listener slot.
        scrollWrapper.view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View target = contentWrapper.view;
        float offset = target.getTranslationY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target.animate().cancel();
                lastY = event.getRawY();
                // False, so the scroll view still gets the press and can scroll.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, so moving the content under the finger does not feed back.
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                // At rest, moves go to the scroll view unless it already sits at the edge being
                // pulled past.
                if (offset == 0 && !(dy > 0 && scrollWrapper.isAtTop() || dy < 0 && scrollWrapper.isAtBottom())) {
                    return false;
                }
                // From rest a 30 px drag with ratio 3 moves 10 px; once displaced, reverse drags
                // use dragRatioBck.
                float next = offset + dy / (offset == 0 || Math.signum(dy) == Math.signum(offset) ? dragRatioFwd : dragRatioBck);
                // Dragging back past the rest position ends the over-scroll there.
                if (offset != 0 && Math.signum(next) != Math.signum(offset)) {
                    next = 0;
                }
                target.setTranslationY(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nothing displaced, so the release belongs to the scroll view.
                if (offset == 0) {
                    return false;
                }
                // The stored factor is negated: the default -2 becomes an ease-out of 2 over 300
                // ms.
                target.animate().translationY(0).setDuration(300L)
                        .setInterpolator(new DecelerateInterpolator(-decelerateFactor)).start();
                return true;
        }
        return false;
    }
}
