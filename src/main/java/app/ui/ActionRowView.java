/*
 * Builds one list row in code: an icon at the start, a one-line tappable text at the end, a label
 * filling the space between them, and a thin divider underneath. Every size is a percentage of the
 * screen width, so the row scales with the display. A tap on the end text goes through
 * CancelClickListener, which calls onAction on the listener stored by setLayoutClick. That
 * listener must be set before the first tap.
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

import app.icons.ThemeUtils;
import app.ui2.StyledTextView;

@SuppressLint("ResourceType")
public class ActionRowView extends RelativeLayout {

    public final ImageView iconView;
    public final TextM labelView;
    public final StyledTextView cancelText;
    public AppActionListener listener;

    public ActionRowView(Context context) {
        super(context);

        // On a 1080-pixel-wide screen, integer division gives padded = 43 and size = 162.
        int width = getResources().getDisplayMetrics().widthPixels;
        int padded = 4 * width / 100;
        int size = 15 * width / 100;

        iconView = new ImageView(context);
        // The fixed id lets the label's END_OF rule refer to the icon. The class suppresses the
        // lint warning about literal ids.
        iconView.setId(124);
        int padding = padded / 2;
        iconView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size,size);
        params.setMargins(padding,0,padding,0);
        addView(iconView, params);

        // Cancel text
        cancelText = new StyledTextView(context);
        // Id 123 anchors the label's alignment rules and the divider's BELOW rule, so changing it
        // means changing those rules too.
        cancelText.setId(123);
        cancelText.setPadding(0, 0, padded, 0);
        cancelText.setGravity(Gravity.CENTER_VERTICAL);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        cancelText.setTextColor( getResources().getColor(R.color.tv_cancel) );

        cancelText.setMaxLines(1);
        // -2 is WRAP_CONTENT, so the width follows the text. The height equals the icon's, giving
        // both the same row height.
        params = new RelativeLayout.LayoutParams(-2, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(cancelText, params);
        cancelText.setOnClickListener(new CancelClickListener(this));

        labelView = new TextM(context);
        labelView.setPadding(0, 0, padded, 0);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        labelView.setTextColor( Color.parseColor(ThemeUtils.isLightTheme(context) ? "#17222a" : "#fafafa"));
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // -1 is MATCH_PARENT, but START_OF and END_OF narrow the label to the gap between icon and
        // end text. ALIGN_TOP and ALIGN_BOTTOM give it the end text's height.
        params = new RelativeLayout.LayoutParams(-1,-1);
        params.addRule(RelativeLayout.ALIGN_TOP, cancelText.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, cancelText.getId());
        params.addRule(RelativeLayout.START_OF, cancelText.getId());
        params.addRule(RelativeLayout.END_OF, iconView.getId());
        addView(labelView, params);

        View lineView = new View(context);
        lineView.setBackgroundColor( Color.parseColor("#40555555") );
        // The divider is one pixel tall, spans the row minus padded on each side, and sits below
        // the end text.
        params = new RelativeLayout.LayoutParams(-1,1);
        params.addRule( RelativeLayout.BELOW , cancelText.getId());
        params.setMargins(padded,0, padded, 0);
        addView(lineView, params);
    }

    /**
     * Replaces any earlier listener. CancelClickListener reads this field on every tap, so a new
     * listener takes effect at once.
     */
    public void setLayoutClick(AppActionListener listener) {
        this.listener = listener;
    }
}
