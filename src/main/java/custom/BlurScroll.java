package custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Full-screen holder of the wallpaper, wider than the screen. Only the pager scrolls it (wallpaper
 * parallax across the app pages); touches pass through.
 */
public class BlurScroll extends HorizontalScrollView {
    public BlurScroll(Context context) {
        super(context);
        // Only the pager moves it, so it shows no scroll bar or overscroll glow.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Never intercepting and never consuming lets every touch reach the views beneath.
     * Programmatic scrolling still works.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
