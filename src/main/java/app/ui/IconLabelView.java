/*
 * Builds a tile with a rounded, centre-cropped phone icon above a centred one-line label whose
 * text comes from the phone string resource. The icon box size, its top margin and the label's
 * text size are percentages of screen width read from ThemeUtils. setIconSize and setTextSize
 * later apply new percentages with the same formulas.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;
import app.util.RelativeParams;

public class IconLabelView extends RelativeLayout {

    public final ImageView iconView;

    public final TextM labelView;

    @SuppressLint("ResourceType")
    public IconLabelView(Context context) {
        super(context);

        int width = getResources().getDisplayMetrics().widthPixels;
        iconView = new ImageView(context);
        // Id 12 anchors the label's BELOW rule.
        iconView.setId(12);
        int size = 15 * width / 100;
        // Glide decodes at size by size, centre-crops, and rounds the corners by 42/180 of size.
        // On 1080 px that is 162 px with a 37 px radius. This decode size is always 15 percent of
        // width, whatever box the view gets below.
        Glide.with(this.iconView).load(R.drawable.ic_phone).apply(new com.bumptech.glide.request.RequestOptions().override(size, size).transform(new com.bumptech.glide.load.Transformation[]{
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners( 42 * size / 180 )
        })).into(this.iconView);

        float fontF = ThemeUtils.getIconSizePercent(context);
        int iconSize = (int) (fontF * width / 100);
        LayoutParams params = RelativeParams.withRule(iconSize, iconSize, CENTER_HORIZONTAL);
        // The top margin shrinks as the icon grows: 2.7 percent of width minus half the excess
        // over 15. An icon percent of 17 on 1080 px gives 1.7 percent, or 18 px. Above 20.4 the
        // margin turns negative.
        params.setMargins(0, (int) (width * (2.7F - (fontF - 15.0F) / 2.0F) / 100), 0, 0);
        addView(iconView, params);
        labelView = new TextM(context);
        if ( ThemeUtils.isLightTheme(context) ) {
            labelView.setTextColor(Color.BLACK);
        } else {
            labelView.setTextColor(Color.WHITE);
        }

        labelView.setText(R.string.phone);
        labelView.setMaxLines(1);
        labelView.setGravity(Gravity.CENTER);
        // A very small side padding: 4 px on a 1080-pixel screen.
        int padding = (int) (0.4f * width / 100);
        labelView.setPadding(padding, 0, padding, 0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * ThemeUtils.getLabelSizePercent(context) / 100);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // The label fills all the width and the remaining height below the icon.
        params = new LayoutParams(-1, -1);
        params.addRule(RelativeLayout.BELOW, this.iconView.getId());
        addView(labelView, params);
    }

    /**
     * fontSize is a percent of screen width, used exactly like the constructor's icon percent, so
     * the box size and top margin change together.
     */
    public void setIconSize( float fontSize) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int iconSize = (int) (fontSize * width / 100);

        LayoutParams params = (LayoutParams) this.iconView.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        params.setMargins(0, (int) (width * (2.7F - (fontSize - 15.0F) / 2.0F) / 100), 0, 0);

        // Setting the mutated params back requests a new layout with the changed size and margin.
        this.iconView.setLayoutParams(params);
    }

    /**
     * fontSize is a percent of screen width: 3 on a 1080-pixel screen gives 32.4 px text.
     */
    public void setTextSize( float fontSize) {
        int width = getResources().getDisplayMetrics().widthPixels;
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * fontSize / 100);
    }
}
