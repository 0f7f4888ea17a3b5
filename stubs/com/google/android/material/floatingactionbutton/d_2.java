// Stands in for Material's FloatingActionButtonImpl (floatingactionbutton.d; Material is not on the
// classpath): the base of app/fab's FabLollipopImpl, with the button r, its shadow delegate s, its
// elevation d, hovered/focused lift e_4, pressed lift f, last rotation k and minimum touch target.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.animation.PathInterpolator;

public abstract class d_2 {
    /** Fast out, linear in. */
    public static final TimeInterpolator y = new PathInterpolator(0.4f, 0f, 1f, 1f);
    public static final int[] z = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] D = {android.R.attr.state_enabled};
    public static final int[] E = {};

    public final FloatingActionButton r;
    public final i5.b_2 s;
    public float d, e_4, f, k;
    /** The smallest touch target, 48dp in pixels. */
    public final int minTouchTargetSize;

    public d_2(FloatingActionButton view, i5.b_2 shadowViewDelegate) {
        this.r = view;
        this.s = shadowViewDelegate;
        this.minTouchTargetSize = Math.round(48 * view.getResources().getDisplayMetrics().density);
    }

    /** The elevation. */
    public abstract float e();

    public abstract void i();

    /** Whether shadow padding is added. */
    public abstract boolean q();

    public abstract void j();

    /** Applies the drawable state. */
    public abstract void k(int[] stateSet);

    /** Applies elevation and the two lifts. */
    public abstract void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void p(ColorStateList rippleColor);

    /** Applies a changed rotation. */
    public abstract void t();

    /** Room for the shadow: the elevation plus the pressed lift, half again below and above. */
    public void f(Rect padding) {
        // Unlike Material, this always pads for the shadow, since q() is not checked, and never
        // pads up to the touch target. An elevation of 6 plus a pressed lift of 6 gives 12 at the
        // sides and 18 at the top and bottom.
        float shadow = e() + f;
        int horizontal = (int) Math.ceil(shadow);
        int vertical = (int) Math.ceil(shadow * 1.5f);
        padding.set(horizontal, vertical, horizontal, vertical);
    }

    /** Whether the bounds need no growing to the minimum touch target: the button reaches it. */
    public boolean s() {
        return r.getSizeDimension() >= minTouchTargetSize;
    }

    /** Recomputes the padding and applies it to the button. */
    public void u() {
        Rect padding = new Rect();
        f(padding);
        r.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }
}
