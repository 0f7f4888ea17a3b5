// Stands in for Material's SnackbarContentLayout (Material is not on the classpath; used only by
// snackbar/): the message c and action button d of a snackbar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public final TextView c;
    public final Button d;

    public SnackbarContentLayout(Context context) {
        super(context);
        addView(c = new TextView(context));
        addView(d = new Button(context));
        d.setVisibility(GONE);
    }
}
