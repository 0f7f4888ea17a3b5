/*
 * Builds a list row for renaming an app: its icon at the start, a rename button at the end, the
 * label between them, and a one-pixel divider below. Every size derives from the screen width.
 * setApp fills the icon and label from an AppInfo2. A tap on the rename button goes through
 * RenameClickListener to onAction on the listener stored by setLayoutClick, which must be set
 * before any tap.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.bitmaps.BitmapUtil;
import app.launcher.AppInfo2;

@SuppressLint("ResourceType")
public class RenamableAppView extends RelativeLayout {

    public final ImageView iconView;

    public final TextM labelView;
    public AppActionListener listener;


    public RenamableAppView(Context context) {
        super(context);

        int width = getResources().getDisplayMetrics().widthPixels;
        int padded = 4 * width / 100;
        // On a 1080-pixel screen, padded is 43 and size is 162.
        int size = 15 * width / 100;

        iconView = new ImageView(context);
        iconView.setId(124);
        int padding = padded / 2;
        iconView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size,size);
        params.setMargins(padding,0,padding,0);
        addView(iconView, params);

        // ImageView show rename icon
        ImageView editIconView = new ImageView(context);
        editIconView.setId(123);
        editIconView.setImageResource(R.drawable.ic_rename);
        // The rename button's padding is 5/4 of padded: 53 px on a 1080-pixel screen, leaving a 56
        // px image in the 162 px square.
        padding = 5 * padded / 4;
        editIconView.setPadding(padding, padding, padding, padding);
        params = new RelativeLayout.LayoutParams(size,size);
        // Pinned to the end edge. Id 123 anchors the label and the divider.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(editIconView, params);
        editIconView.setOnClickListener(new RenameClickListener(this));

        labelView = new TextM(context);
        labelView.setPadding(0, 0, padded, 0);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        // The dark theme also tints the rename image with the light text colour.
        if ( ThemeUtils.isLightTheme(context) ) {
            labelView.setTextColor(Color.parseColor("#17222a"));
        } else {
            labelView.setTextColor(Color.parseColor("#fafafa"));

            editIconView.setColorFilter( Color.parseColor("#fafafa") );
        }
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // The label stretches between the icon and the rename button and takes the button's
        // height.
        params = new RelativeLayout.LayoutParams(-1,-1);
        params.addRule(RelativeLayout.ALIGN_TOP, editIconView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, editIconView.getId());
        params.addRule(RelativeLayout.START_OF, editIconView.getId());
        params.addRule(RelativeLayout.END_OF, iconView.getId());
        addView(labelView, params);

        View lineView = new View(context);
        lineView.setBackgroundColor( Color.parseColor("#40555555") );
        params = new RelativeLayout.LayoutParams(-1,1);
        // The divider sits below the rename button, which is the full row height, size.
        params.addRule( RelativeLayout.BELOW , editIconView.getId());
        params.setMargins(padded,0, padded, 0);
        addView(lineView, params);
    }

    public void setApp(AppInfo2 app) {
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int size = 10 * screenW / 100;
        // iconType 1 and 2 build a bitmap at 10 percent of width. Other values load through
        // AppHelper.loadIcon.
        if ( app.iconType == 1 ) {
            // A rounded square whose corner radius is 42/180 of size: 25.2 px for a 108 px icon.
            this.iconView.setImageBitmap( BitmapUtil.createRoundedBitmap(getContext(), size, (42.0F * size)/180) );
        } else {
            if ( app.iconType == 2 ) {
                this.iconView.setImageBitmap( AppHelper.renderCalendarIcon(getContext(), size) );
            } else {
                AppHelper.loadIcon(this.iconView, app, size);
            }
        }

        // A null or empty customLabel falls back to label.
        if ( app.customLabel == null || app.customLabel.isEmpty() ) {
            labelView.setText(app.label);
        } else {
            labelView.setText(app.customLabel);
        }
    }

    /**
     * Replaces any earlier listener. RenameClickListener reads this field on every tap.
     */
    public void setLayoutClick( AppActionListener listener ) {
        this.listener = listener;
    }
}
