/*
 * Keeps the parent's bar, knob and touch mapping and changes three things: value comes from the
 * colour's alpha channel, the bar fades from transparent to opaque, and drags go to the picker's
 * alpha.
 */
package app.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import app.colorpicker.AlphaCheckerboard;

/** Horizontal bar from transparent to the chosen colour over a checkerboard; sets the alpha. */
public class AlphaSlider extends LightnessSlider {
    private final Paint board = new Paint();

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        value = Color.alpha(color) / 255f;
        invalidate();
    }

    @Override
    protected Shader barShader() {
        // Both ends are the same RGB, with alpha 0 on the left and 255 on the right.
        return new LinearGradient(0, 0, getWidth(), 0, color & 0x00ffffff, color | 0xff000000, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onValue(float value) {
        if (picker != null) picker.setAlphaValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The squares are a third of the view's height. The shader is rebuilt on every draw, so it
        // follows size changes, and it goes down before the bar so transparency shows through.
        board.setShader(AlphaCheckerboard.createCheckerboardShader((int) (h / 3)));
        canvas.drawRect(h / 2f, h / 3f, getWidth() - h / 2f, h * 2 / 3f, board);
        super.onDraw(canvas);
    }
}
