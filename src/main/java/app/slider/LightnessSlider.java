/*
 * A bar in the middle third of the view's height, inset by half the height at each end, with a
 * knob whose x position maps value 0 to 1 across the bar. setColor reads value from the colour,
 * touches turn x back into value, and onValue passes it on. Subclasses override setColor,
 * barShader and onValue to drive another channel with the same drawing and touch code.
 */
package app.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import app.colorview.ColorPickerView;

/** Horizontal bar from black to the chosen colour; dragging sets the picker's lightness. */
public class LightnessSlider extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int color = Color.WHITE;
    protected float value = 1f;
    protected boolean showBorder;
    public ColorPickerView picker;

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Value is the HSV brightness of the colour, so the knob starts where that colour sits on
        // the black-to-bright bar.
        value = hsv[2];
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The bar's fill for the current colour. */
    protected Shader barShader() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The bright end is the hue at full brightness, so the bar spans all lightness whatever
        // the current colour's brightness is.
        hsv[2] = 1f;
        return new LinearGradient(0, 0, getWidth(), 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
    }

    protected void onValue(float value) {
        if (picker != null) picker.setLightness(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), pad = h / 2f;
        paint.setShader(barShader());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(pad, h / 3f, getWidth() - pad, h * 2 / 3f, paint);
        // The shader is cleared so that the border and the knob draw in plain colours.
        paint.setShader(null);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(pad, h / 3f, getWidth() - pad, h * 2 / 3f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // For a 400 x 40 view the pad is 20 and value 0.5 puts the knob at x 200. The knob is
        // filled white and then outlined in dark grey.
        canvas.drawCircle(pad + value * (getWidth() - 2 * pad), h / 2f, h / 3f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(pad + value * (getWidth() - 2 * pad), h / 2f, h / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        // The divisor is kept at least 1, so a view no wider than its height does not divide by
        // zero. Touches left of the bar clamp to 0 and touches right of it clamp to 1.
        value = Math.max(0f, Math.min(1f, (event.getX() - pad) / Math.max(1f, getWidth() - 2 * pad)));
        onValue(value);
        invalidate();
        // Returning true claims the whole gesture, so move events keep arriving and the knob
        // follows the finger.
        return true;
    }
}
