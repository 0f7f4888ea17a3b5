/*
 * Keeps the colour being edited as an HSV triple plus a separate 0-255 alpha. A touch sets hue and
 * saturation, and the linked sliders call back setLightness and setAlphaValue. Each of these
 * changes writes the resulting ARGB into colors at colorSelection and redraws. onDraw has the
 * renderer paint the wheel at the current value, then draws a marker at the hue/saturation point.
 * Sliders must be linked through their setters, which point the slider's picker field back at this
 * view.
 */
package app.colorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.renderer.ColorWheelRenderer;
import app.renderer.FlowerRenderer;
import app.slider.AlphaSlider;
import app.slider.LightnessSlider;

/**
 * Colour wheel drawn by a renderer: a touch picks hue (angle) and saturation (distance); the
 * linked sliders set lightness and alpha. The picked colour goes into the selected slot of colors.
 */
public class ColorPickerView extends View {
    /**
     * Slots stay null until store fills them; an out-of-range colorSelection leaves every slot
     * untouched.
     */
    public Integer[] colors = {null, null, null, null, null};
    public int colorSelection;
    private ColorWheelRenderer renderer = new FlowerRenderer();
    /**
     * Hue in degrees, saturation 0..1, value 0..1; the start, hue 0 and saturation 0 at value 1,
     * is white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /**
     * Only loads the colour and redraws; nothing goes into colors until the next touch or slider
     * change calls store.
     */
    public void setColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) updateSliders();
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        store();
    }

    public void setAlphaValue(float value) {
        alpha = Math.round(value * 255);
        store();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public Integer[] getAllColors() {
        return colors;
    }

    private void store() {
        if (colorSelection >= 0 && colorSelection < colors.length) colors[colorSelection] = getSelectedColor();
        invalidate();
    }

    private void updateSliders() {
        if (lightnessSlider != null) lightnessSlider.setColor(getSelectedColor());
        if (alphaSlider != null) alphaSlider.setColor(getSelectedColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        renderer.draw(canvas, cx, cy, r, hsv[2]);
        double a = Math.toRadians(hsv[0]);
        // y is subtracted because screen y grows downward, so hue 90 lands above centre;
        // saturation 0.5 with r 100 puts the marker 50 px out.
        float x = cx + (float) Math.cos(a) * hsv[1] * r, y = cy - (float) Math.sin(a) * hsv[1] * r;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, r / 12, paint);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 60);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, r / 12, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        float dx = event.getX() - cx, dy = cy - event.getY();
        // atan2 returns -180..180 degrees; adding 360 and taking the remainder maps it to 0..360,
        // so a touch straight below centre gives -90, then 270.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Touches beyond the rim clamp to full saturation instead of passing 1.
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        store();
        // The sliders are refreshed after store so their gradients show the newly picked hue.
        updateSliders();
        return true;
    }
}
