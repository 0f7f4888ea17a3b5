package com.applovin.impl.adview;

import android.widget.RelativeLayout;

/**
 * The app's own layout helper under a scrambled name.
 */
public final class y_2 {

    /**
     * RelativeLayout params of the given size with one rule (e.g. 14 centre horizontal, 21 align
     * parent end).
     */
    public static RelativeLayout.LayoutParams a(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
