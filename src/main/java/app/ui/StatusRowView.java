/*
 * Builds a horizontal row with a theme-coloured label that takes the spare width and a
 * StatusIndicator fixed at the end, both sized from the screen width. setStatusResult passes a
 * result straight to the indicator.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;

@SuppressLint({"WrongConstant"})
public class StatusRowView extends LinearLayout {
    public final TextM label;
    public final StatusIndicator statusView;

    public StatusRowView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        TextM label = new TextM(context);
        this.label = label;
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3 * width / 100.0F);
        int padding = width / 25;
        // The side padding is 43 px and the top padding 13 px on a 1080-pixel screen.
        this.label.setPadding(padding, width / 80, padding, 0);
        // With weight 1, the label ends up with the width left after the indicator and its end
        // margin.
        addView(this.label, new LinearLayout.LayoutParams(-1, -2, 1.0F));
        // The indicator height is 6.3 percent of width, 68 px on 1080 px. Its width keeps a 13.6
        // to 8.3 ratio, which comes to 111 px.
        int statusHeight = (int) (6.3F * width / 100);
        statusView = new StatusIndicator(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (statusHeight * 13.6F / 8.3F), statusHeight);
        lp.setMargins(0, 0, padding, 0);
        addView(statusView, lp);

        if ( !ThemeUtils.isLightTheme(context) ) {
            this.label.setTextColor(Color.WHITE);
        } else {
            this.label.setTextColor(Color.BLACK);
        }
    }

    public void setStatusResult( StatusIndicator.StatusResult result ) {
        this.statusView.setStatusResult( result );
    }
}
