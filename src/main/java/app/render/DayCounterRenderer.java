/*
 * Draws the whole card into one new bitmap per call: a rounded rectangle filled with a diagonal
 * gradient from color1 to color3, then the whole-day count in large centred text, then the theme's
 * content line in color2 near the bottom. The font comes from the assets on each call, and the
 * default typeface stays if loading throws.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import app.widget.IconMessageTheme;

/**
 * Draws the day-counter widget: the theme's gradient, its text and the days since its start
 * time, as a bitmap for size 8 (4x2, wide) or 16 (4x4, and the 2x2 preview).
 */
public class DayCounterRenderer {
    public static Bitmap createBitmap(Context context, int sizeType, IconMessageTheme theme) {
        int w = context.getResources().getDisplayMetrics().widthPixels * 85 / 100;
        // Size 8 gives a wide card, 40/85 of the width high; any other value gives a square. For a
        // 1080 px wide screen w is 918, and h is 432 for size 8.
        int h = sizeType == 8 ? w * 40 / 85 : w;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, w, h, theme.color1, theme.color3, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), w / 12f, w / 12f, paint);
        paint.setShader(null);
        try {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + theme.font));
        } catch (Exception ignored) {
        }
        // Integer division floors to whole days, and a start time in the future gives 0 instead of
        // a negative count.
        long days = Math.max(0, (System.currentTimeMillis() - theme.timeMillis) / 86400000L);
        paint.setColor(theme.colorText);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(h / 3.5f);
        // The baseline sits a third of the text size below the middle, so the digits look
        // vertically centred.
        canvas.drawText(String.valueOf(days), w / 2f, h / 2f + paint.getTextSize() / 3, paint);
        paint.setColor(theme.color2);
        paint.setTextSize(h / 10f);
        if (theme.content != null) canvas.drawText(theme.content, w / 2f, h * 0.82f, paint);
        return bitmap;
    }
}
