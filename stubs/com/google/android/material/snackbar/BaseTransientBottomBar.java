// Stands in for Material's BaseTransientBottomBar (Material is not on the classpath; used only by
// snackbar/): a bar with its content d, told when its show animation ends (e) and when it is hidden (d).
package com.google.android.material.snackbar;

import android.view.View;

public abstract class BaseTransientBottomBar {
    public final View d;

    protected BaseTransientBottomBar(View content) {
        this.d = content;
    }

    /** The bar was hidden for the given dismiss reason. */
    public abstract void d(int dismissReason);

    /** The bar was shown. */
    public abstract void e();
}
