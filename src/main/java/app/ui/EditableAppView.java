/*
 * Builds a list row for editing an app's icon: the current icon at the start, a label in the
 * middle, then a reset button and a pick-photo button at the end, with a divider below. setApp
 * fills the icon and label from an AppInfo2. Taps on the two buttons go to PickPhotoClickListener
 * and ResetIconClickListener, which cast the stored Listener to the adapter's HolderItemView. So
 * setLayoutClick must receive that kind of object before either button is tapped. The Listener
 * interface declares no methods and serves only as that handle.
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
public class EditableAppView extends RelativeLayout {

    public final ImageView iconView;

    public final TextM labelView;
    public Listener listener;

    public interface Listener {
    }

    public EditableAppView(Context context) {
        super(context);

        int width = getResources().getDisplayMetrics().widthPixels;
        int padded = 4 * width / 100;
        // On a 1080-pixel screen, padded is 43 and size is 162.
        int size = 15 * width / 100;

        iconView = new ImageView(context);
        iconView.setId(124);
        int padding = padded / 2;
        iconView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new RelativeLayout.LayoutParams(size,size);
        params.setMargins(padding,0,padding,0);
        addView(iconView, params);

        // ImageView pick icon
        ImageView pickIconView = new ImageView(context);
        pickIconView.setId(123);
        pickIconView.setImageResource(R.drawable.ic_pick_photo);
        // padding is reused here as 5 * padded, 215 px on a 1080-pixel screen. Both buttons use
        // fractions of it.
        padding = 5 * padded;
        // 215/8 is 26 and 215/4 is 53, so the image keeps about 57 px of width and 56 px of
        // height.
        pickIconView.setPadding(padding / 8, padding / 4, padding / 4, padding / 4);
        // The width is size minus padding/8: 136 px wide by 162 px tall on a 1080-pixel screen.
        params = new RelativeLayout.LayoutParams(size - padding / 8,size);
        // Pinned to the end edge. The reset button, and through it the label, are positioned
        // relative to this button.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(pickIconView, params);
        pickIconView.setOnClickListener(new PickPhotoClickListener(this));

        // ImageView reset icon
        ImageView resetIconView = new ImageView(context);
        resetIconView.setId(125);
        resetIconView.setImageResource(R.drawable.ic_reset_icon);
        // This mirrors the pick button's padding: the narrow side is the end, next to the pick
        // button.
        resetIconView.setPadding(padding / 4, padding / 4, padding / 8, padding / 4);
        params = new RelativeLayout.LayoutParams(size - padding / 8,size);
        // Sits directly before the pick button. Id 125 then anchors the label and the divider.
        params.addRule(RelativeLayout.START_OF, pickIconView.getId());
        addView(resetIconView, params);
        resetIconView.setOnClickListener(new ResetIconClickListener(this));

        labelView = new TextM(context);
        labelView.setPadding(0, 0, padded, 0);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        // In the dark theme, both button images are tinted with the light text colour too. In the
        // light theme they keep their own colours.
        if ( ThemeUtils.isLightTheme(context) ) {
            labelView.setTextColor(Color.parseColor("#17222a"));
        } else {
            labelView.setTextColor(Color.parseColor("#fafafa"));

            pickIconView.setColorFilter( Color.parseColor("#fafafa") );
            resetIconView.setColorFilter( Color.parseColor("#fafafa") );
        }
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // The MATCH_PARENT size is narrowed by START_OF the reset button and END_OF the icon, and
        // the label takes the reset button's height.
        params = new RelativeLayout.LayoutParams(-1,-1);
        params.addRule(RelativeLayout.ALIGN_TOP, resetIconView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, resetIconView.getId());
        params.addRule(RelativeLayout.START_OF, resetIconView.getId());
        params.addRule(RelativeLayout.END_OF, iconView.getId());
        addView(labelView, params);

        View lineView = new View(context);
        lineView.setBackgroundColor( Color.parseColor("#40555555") );
        params = new RelativeLayout.LayoutParams(-1,1);
        // The divider hangs below the reset button, whose height is the full row height, size.
        params.addRule( RelativeLayout.BELOW , resetIconView.getId());
        params.setMargins(padded,0, padded, 0);
        addView(lineView, params);
    }

    public void setApp(AppInfo2 app) {
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int size = 10 * screenW / 100;
        // iconType 1 and 2 build a bitmap at 10 percent of width. Any other value is loaded by
        // AppHelper.loadIcon.
        if ( app.iconType == 1 ) {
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
     * Replaces any earlier listener. Both button listeners read this field on each tap.
     */
    public void setLayoutClick( Listener listener ) {
        this.listener = listener;
    }
}
