/*
 * Builds the chooser in code: a title, two SizeSection sliders started from the saved percentages,
 * and a Done text that runs apply. apply reads both sliders, saves them through ThemeUtils, sends
 * one broadcast for each and then calls listener, which has to be set before Done is tapped. Each
 * SizeSection turns its seek bar's whole-number progress into a percent with one decimal. When
 * given a scroll view, it keeps that view from taking the drag.
 */
package layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;
import app.ui2.StyledTextView;

/**
 * Home layout chooser: the icon size (top, 10 to 20% of the screen width) and the label size
 * (bottom, 2 to 5%). Apply saves both, sends them to the home screen as setting 4 of
 * setting_change (values of 10 and up are icon sizes, lower ones label sizes) and tells the
 * listener.
 */
public class LayoutPickerView extends LinearLayout {
    public LayoutChangeListener listener;
    public final SizeSection topView;
    public final SizeSection bottomView;

    public LayoutPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        boolean light = ThemeUtils.isLightTheme(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width / 25;
        // Top padding comes from the status-bar margin dimension; the other sides are 4% of the
        // width.
        setPadding(padding, getResources().getDimensionPixelSize(R.dimen.margin_top_status), padding, padding);

        StyledTextView title = new StyledTextView(context);
        title.setText(R.string.change_layout);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 8.0F / 100);
        title.setTextColor(Color.parseColor(light ? "#1a1a1a" : "#fafafa"));
        addView(title, -2, -2);

        // SizeSection clamps the saved value into the section's range before it sets the thumb.
        topView = new SizeSection(context, R.string.icon_size, 10, 20, ThemeUtils.getIconSizePercent(context));
        addView(topView, -1, -2);
        bottomView = new SizeSection(context, R.string.label_size, 2, 5, ThemeUtils.getLabelSizePercent(context));
        addView(bottomView, -1, -2);

        TextView apply = new TextM(context);
        apply.setText(R.string.done);
        apply.setGravity(Gravity.CENTER);
        apply.setTextColor(Color.parseColor("#158FE1"));
        apply.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.5F / 100);
        apply.setPadding(0, padding, 0, padding);
        apply.setOnClickListener(v -> apply());
        addView(apply, -1, -2);
    }

    /**
     * Both values go out under id 4 and the same extra key. The receiver can tell them apart only
     * because the ranges 10 to 20 and 2 to 5 do not overlap.
     */
    public void apply() {
        Context context = getContext();
        float iconSize = topView.getValue();
        float labelSize = bottomView.getValue();
        ThemeUtils.setIconSizePercent(context, iconSize);
        ThemeUtils.setLabelSizePercent(context, labelSize);
        // Two broadcasts: icon size first, then label size.
        for (float size : new float[]{iconSize, labelSize}) {
            Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
            intent.putExtra("data_id_notification", 4);
            intent.putExtra("data_show_app", size);
            context.sendBroadcast(intent);
        }
        listener.onLayoutChanged();
    }

    /**
     * A titled slider between min and max percent of the screen width. While the thumb is
     * dragged, the enclosing scroll view does not take the touch.
     */
    public static class SizeSection extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
        public final float min;
        public final float max;
        public final SeekBar seekBar;
        public final TextView valueView;
        public ScrollView myScrollView;

        public SizeSection(Context context, int title, float min, float max, float value) {
            super(context);
            this.min = min;
            this.max = max;
            setOrientation(VERTICAL);
            int width = getResources().getDisplayMetrics().widthPixels;
            setPadding(0, width / 20, 0, 0);
            int color = Color.parseColor(ThemeUtils.isLightTheme(context) ? "#17222a" : "#fafafa");
            LinearLayout row = new LinearLayout(context);
            addView(row, -1, -2);
            TextView titleView = new TextM(context);
            titleView.setText(title);
            titleView.setTextColor(color);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.0F * width / 100);
            row.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0F));
            valueView = new TextM(context);
            valueView.setTextColor(color);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.0F * width / 100);
            row.addView(valueView, -2, -2);
            seekBar = new SeekBar(context);
            // One step is a tenth of a percent.
            seekBar.setMax((int) ((max - min) * 10));
            // Example for icon size: max progress is 100. A saved 13.5 gives 35, and a saved 25
            // clamps to 20 and gives 100. The cast truncates, so 13.55 also gives 35.
            seekBar.setProgress((int) ((Math.min(Math.max(value, min), max) - min) * 10));
            seekBar.setOnSeekBarChangeListener(this);
            addView(seekBar, -1, -2);
            showValue();
        }

        public void setMyScrollView(ScrollView scrollView) {
            this.myScrollView = scrollView;
        }

        /**
         * Inverse of the constructor's mapping: progress 35 gives 10 + 3.5 = 13.5.
         */
        public float getValue() {
            return min + seekBar.getProgress() / 10.0F;
        }

        private void showValue() {
            // Locale.US keeps a dot as the decimal mark on any device. One decimal matches one
            // step, for example 13.5%.
            valueView.setText(String.format(java.util.Locale.US, "%.1f%%", getValue()));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs on every change, whether from the user or from code, once the listener is set.
            showValue();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Without a scroll view this does nothing.
            if (myScrollView != null) {
                myScrollView.requestDisallowInterceptTouchEvent(true);
            }
        }

        /**
         * Nothing is undone here; Android's ViewGroup drops the disallow flag itself when the
         * gesture ends.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
