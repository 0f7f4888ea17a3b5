package widgethost;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import item.WidgetTouchListener;

/**
 * Host view of a system app widget on the home pages: a held touch goes to the card as a long
 * press, and while a page swipe is on (setScrollEnabled) moves are taken from the widget.
 */
public class LauncherWidgetHostView extends AppWidgetHostView {
    private WidgetTouchListener touchResult;
    private boolean scrollEnabled;
    /**
     * Runs only if nothing removes it within the long-press timeout. With no listener set it does
     * nothing.
     */
    private final Runnable longPress = () -> {
        if (touchResult != null) touchResult.onLongPress();
    };

    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    public void setItemTouchResult(WidgetTouchListener touchResult) {
        this.touchResult = touchResult;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * Only moves are ever taken, and only while scrollEnabled is on. Returning true passes the
     * rest of the gesture away from the widget.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch belongs to the widget again until the next page swipe.
                scrollEnabled = false;
                // Armed on every down. A move with scrolling off leaves it pending.
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollEnabled) {
                    removeCallbacks(longPress);
                    return true;
                }
                break;
            // Up, cancel and every other action drop the pending long press.
            default:
                removeCallbacks(longPress);
        }
        return false;
    }
}
