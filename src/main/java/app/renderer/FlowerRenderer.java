/*
 * Paints 11 rings of dots, the first a single dot at the centre. Each dot's hue follows its angle,
 * its saturation follows its distance from the centre, and its value is the given lightness.
 */
package app.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** "Flower" wheel: dots that grow from the centre outwards, like petals. */
public class FlowerRenderer implements ColorWheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas, float cx, float cy, float radius, float lightness) {
        int rings = 10;
        for (int i = 0; i <= rings; i++) {
            float r = radius * i / rings;
            float dot = radius / rings * (0.2f + 0.5f * i / rings);
            // Dots grow outwards and are spaced 2.2 dot radii apart. With radius 100 the outer
            // ring has dots of radius 7 and (int) (628.3 / 15.4) = 40 dots.
            int count = Math.max(1, (int) (2 * Math.PI * r / (dot * 2.2f)));
            for (int j = 0; j < count; j++) {
                double a = 2 * Math.PI * j / count;
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(a), r / radius, lightness}));
                canvas.drawCircle(cx + (float) Math.cos(a) * r, cy - (float) Math.sin(a) * r, dot, paint);
            }
        }
    }
}
