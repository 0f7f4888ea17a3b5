package app.adapter;

import android.view.View;

/**
 * Gives ParallaxEffect a view: the scrolled one (is it at its top or bottom?) or the one it moves.
 */
public class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public boolean isAtTop() {
        // -1 asks about scrolling up. A view that cannot scroll at all counts as both at its top
        // and at its bottom.
        return !view.canScrollVertically(-1);
    }

    public boolean isAtBottom() {
        return !view.canScrollVertically(1);
    }
}
