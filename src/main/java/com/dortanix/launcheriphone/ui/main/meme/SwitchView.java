/*
 * Draws the switch in onDraw from a single float, position, which runs from 0 (off, thumb at the
 * left) to 1 (on, thumb at the right) and sets both the track colour and the thumb's place. A
 * click flips checked at once, animates position toward the new end and then reports the new
 * state. setChecked and state restore move position straight to the end and report nothing. addRow
 * wraps a new switch in a labelled row whose sizes are fractions of the screen width.
 */
package com.dortanix.launcheriphone.ui.main.meme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;
import app.settings.OnSwitchChangedListener;
import app.settings.SwitchStateCreator;

/**
 * iOS-style on/off switch drawn in code. A tap flips it with a short slide of the thumb and tells
 * the OnSwitchChangedListener; the state survives configuration changes through SavedState.
 */
public class SwitchView extends View implements View.OnClickListener {
    /**
     * The logical state; position is only the drawn state and can lag behind it while a slide
     * runs.
     */
    public boolean checked;
    public float position;
    public OnSwitchChangedListener listener;
    /**
     * Paint and rect are reused by every onDraw call so drawing allocates nothing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Adds a settings row (label, switch at the end) to a section of a SettingsSection page.
     */
    public static SwitchView addRow(LinearLayout section, int text, boolean checked, OnSwitchChangedListener listener) {
        Context context = section.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen gives 43 px at the sides and 21 px at the top and
        // bottom.
        int padding = width / 25;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView label = new TextM(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5F * width / 100);
        label.setTextColor(Color.parseColor(ThemeUtils.isLightTheme(context) ? "#17222a" : "#fafafa"));
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));
        SwitchView switchView = new SwitchView(context);
        // Android saves and restores a view's state only when it has an id, so without this
        // SavedState would never be used.
        switchView.setId(View.generateViewId());
        switchView.setChecked(checked);
        switchView.setOnSwitchChangedListener(listener);
        // The same 13.6 : 8.3 box as the status indicator of the settings rows.
        int height = (int) (6.3F * width / 100);
        // At 1080 px wide the height is (int) 68.04 = 68 px and the width is (int) (68 × 13.6 /
        // 8.3) = 111 px.
        row.addView(switchView, (int) (height * 13.6F / 8.3F), height);
        section.addView(row, -1, -2);
        return switchView;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without telling the listener and without animation.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.position = checked ? 1.0F : 0.0F;
        invalidate();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        // The slide starts from the current position, not from 0 or 1, so a tap during a running
        // slide reverses from where the thumb is.
        ValueAnimator animator = ValueAnimator.ofFloat(position, checked ? 1.0F : 0.0F).setDuration(200);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // The listener runs right away with the new state, before the slide has finished.
        if (listener != null) {
            listener.onSwitchChanged(this, checked);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height makes both ends of the track full semicircles.
        float radius = h / 2;
        // The track fades from grey to green as the thumb moves right.
        int off = Color.parseColor("#E9E9EA");
        int on = Color.parseColor("#34C759");
        paint.setColor(blend(off, on, position));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // Leaves a thin rim of track around the thumb. At h = 68 the inset is 4.25 and the thumb
        // radius is 29.75.
        float inset = h / 16;
        // The centre moves from radius at the left to w − radius at the right. With w = 111 and h
        // = 68 it goes from 34 to 77 as position goes from 0 to 1.
        float cx = radius + (w - h) * position;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    /**
     * Linear blend per channel: f = 0 gives from, f = 1 gives to, f = 0.5 the midpoint. Color.rgb
     * makes the result opaque.
     */
    private static int blend(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = checked;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by this class's onSaveInstanceState.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restore goes through setChecked, so the thumb jumps to its end and the listener is not
        // told.
        setChecked(saved.checked);
    }

    public static class SavedState extends View.BaseSavedState {
        /**
         * Android looks up this CREATOR to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR = new SwitchStateCreator();
        public boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Reads the flag as 1 or 0, after the superclass fields, which is the same order
            // writeToParcel writes them.
            checked = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }
    }
}
