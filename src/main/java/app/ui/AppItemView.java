/*
 * Builds a horizontal, vertically centred row holding an action icon, a smaller app icon and a
 * one-line label, all sized from the screen width. setApp fills the app icon and label from an
 * AppInfo2. setImAction picks the action image. A tap on the action icon reaches the listener
 * given to setLayoutClick through AppClickListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.bitmaps.BitmapUtil;
import app.launcher.AppInfo2;

public class AppItemView extends LinearLayout {

    public final ImageView actionIcon;

    public final ImageView appIcon;

    public final TextM labelView;
    public AppActionListener listener;


    @SuppressLint("WrongConstant")
    public AppItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int width = getResources().getDisplayMetrics().widthPixels;
        int padded = 4 * width / 100;
        int size = 15 * width / 100;

        actionIcon = new ImageView(context);
        // Padding shrinks the drawn image inside its size-by-size box. On a 1080-pixel screen that
        // is 43 px of padding inside 162 px, leaving a 76 px image.
        actionIcon.setPadding(padded, padded, padded, padded);
        addView(actionIcon, size, size);
        // The app icon is 10 percent of width, 108 px on a 1080-pixel screen.
        int size2 = 10 * width / 100;
        appIcon = new ImageView(context);
        addView(appIcon, size2, size2);
        labelView = new TextM(context);
        labelView.setPadding(padded, 0, padded, 0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        labelView.setTextColor(Color.parseColor(ThemeUtils.isLightTheme(context) ? "#17222a" : "#fafafa"));
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // -2 is WRAP_CONTENT for both width and height.
        addView(labelView, -2, -2);
        actionIcon.setOnClickListener(new AppClickListener(this));
    }

    public void setApp(AppInfo2 app) {
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int size = 10 * screenW / 100;
        // iconType 1 and 2 build a bitmap directly. Any other value goes through
        // AppHelper.loadIcon.
        if ( app.iconType == 1 ) {
            // The corner radius is 42/180 of the side, so a 108 px icon gets 25.2 px.
            this.appIcon.setImageBitmap( BitmapUtil.createRoundedBitmap(getContext(), size, (42.0F * size)/180) );
        } else {
            if ( app.iconType == 2 ) {
                this.appIcon.setImageBitmap( AppHelper.renderCalendarIcon(getContext(), size) );
            } else {
                AppHelper.loadIcon(this.appIcon, app, size);
            }
        }

        // A null or empty customLabel falls back to the app's own label.
        if ( app.customLabel == null || app.customLabel.isEmpty() ) {
            labelView.setText(app.label);
        } else {
            labelView.setText(app.customLabel);
        }
    }

    /**
     * This only changes the image. The tap still calls onAction on the stored listener either way.
     */
    public void setImAction(boolean add ) {
        if ( add ) this.actionIcon.setImageResource(R.drawable.ic_add_round);
        else this.actionIcon.setImageResource(R.drawable.ic_remove_app_hide);
    }

    public void setLayoutClick( AppActionListener listener ) {
        this.listener = listener;
    }
}
