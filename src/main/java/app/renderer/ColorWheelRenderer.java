package app.renderer;

import android.graphics.Canvas;

/** Draws the colour wheel of the colour picker at a given lightness. */
public interface ColorWheelRenderer {
    /**
     * lightness is used as the HSV value, from 0 to 1; radius is the wheel's outer radius.
     */
    void draw(Canvas canvas, float cx, float cy, float radius, float lightness);
}
