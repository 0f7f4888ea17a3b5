package app.util;

import android.widget.RelativeLayout;

/**
 * RelativeLayout params in one call.
 */
public final class RelativeParams {

    /**
     * RelativeLayout params of the given size with one rule (e.g. RelativeLayout.CENTER_HORIZONTAL,
     * RelativeLayout.ALIGN_PARENT_END).
     */
    public static RelativeLayout.LayoutParams withRule(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Only one rule is added, and it takes no anchor view id.
        params.addRule(rule);
        return params;
    }
}
