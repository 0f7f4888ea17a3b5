// Stands in for Material's FloatingActionButton (Material is not on the classpath; used only by
// app/fab): an image button with a size, a compat-padding flag m, and the shadow delegate b_2.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    /** Whether compat padding is used. */
    public boolean m;

    public FloatingActionButton(Context context) {
        super(context);
    }

    /** The standard 56dp button size, in pixels. */
    public int getSizeDimension() {
        // This is always 56dp, unlike Material, which gives 40dp for the mini size.
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    /** The button's shadow delegate (ShadowDelegateImpl). */
    public static class b_2 implements i5.b_2 {
        public final FloatingActionButton this$0;

        public b_2(FloatingActionButton button) {
            this.this$0 = button;
        }
    }
}
