/*
 * Shows one title line whose colour follows the theme and whose text size and padding derive from
 * the screen width. setTitle sets its text from a string resource.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;

public class TitleView extends LinearLayout {

    public final TextM titleText;

    public TitleView(Context context) {
        super(context);

        titleText = new TextM(context);
        int width = titleText.getResources().getDisplayMetrics().widthPixels;
        if ( !ThemeUtils.isLightTheme(context) ) {
            titleText.setTextColor(Color.WHITE);
        } else {
            titleText.setTextColor(Color.BLACK);
        }

        // The text size is a twenty-fifth of width, 43.2 px on a 1080-pixel screen. The start and
        // top padding use the same value rounded down.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 25f);

        int padding = width / 25;
        titleText.setPadding(padding, padding, 0, width / 80);
        addView(titleText, -2, -2);
    }

    public void setTitle( int resId ) {
        titleText.setText(resId);
    }
}
