package app.bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Calendar;

/**
 * Draws the live clock app icon (iconType 1): a rounded-square face with the hour and minute
 * hands at the current time, and a separate seconds-hand overlay that callers can rotate.
 */
public class BitmapUtil {

    /**
     * The face with hour and minute hands; mutable, so callers may draw on it.
     */
    public static Bitmap createIconBitmap(Context context, int size, float cornerRadius) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(0, 0, size, size), cornerRadius, cornerRadius, paint);
        // The face radius is 44% of the side. For size 192 that is a centre at 96 and a radius of
        // 84.48.
        float c = size / 2f;
        float face = size * 0.44f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(c, c, face, paint);
        // Twelve hour ticks, the quarter ones longer.
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < 12; i++) {
            // i % 3 == 0 marks the 12, 3, 6 and 9 ticks. They are thicker and start at 78% of the
            // radius instead of 85%, and every tick ends at 93%.
            paint.setStrokeWidth(size * (i % 3 == 0 ? 0.025f : 0.012f));
            double a = Math.toRadians(i * 30);
            float inner = face * (i % 3 == 0 ? 0.78f : 0.85f);
            // Angles run clockwise from 12 o'clock. y subtracts the cosine because screen y grows
            // downward.
            canvas.drawLine(c + (float) Math.sin(a) * inner, c - (float) Math.cos(a) * inner,
                    c + (float) Math.sin(a) * face * 0.93f, c - (float) Math.cos(a) * face * 0.93f, paint);
        }
        Calendar now = Calendar.getInstance();
        // Seconds are folded into the minute hand, so it sits between minute marks.
        float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        // Calendar.HOUR runs from 0 to 11. The hour hand turns 30° per hour and the minute hand 6°
        // per minute, so at 3:30 they are at 105° and 180°.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, paint, c, hours * 30f, face * 0.5f, size * 0.045f);
        drawHand(canvas, paint, c, minutes * 6f, face * 0.78f, size * 0.035f);
        canvas.drawCircle(c, c, size * 0.035f, paint);
        return bitmap;
    }

    /**
     * A transparent square holding the red seconds hand at the current second.
     */
    public static Bitmap createOverlayBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FF9500"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float c = size / 2f;
        // 6° per second, fixed at the second the bitmap is made. Callers rotate the overlay to
        // keep it moving.
        drawHand(canvas, paint, c, Calendar.getInstance().get(Calendar.SECOND) * 6f, size * 0.4f, size * 0.015f);
        canvas.drawCircle(c, c, size * 0.025f, paint);
        return bitmap;
    }

    /**
     * The whole clock icon as one still picture: face, hands and seconds hand.
     */
    public static Bitmap createRoundedBitmap(Context context, int size, float cornerRadius) {
        Bitmap bitmap = createIconBitmap(context, size, cornerRadius);
        // Both bitmaps have the same size, so the overlay is drawn at 0,0 onto the mutable face.
        new Canvas(bitmap).drawBitmap(createOverlayBitmap(size), 0, 0, null);
        return bitmap;
    }

    private static void drawHand(Canvas canvas, Paint paint, float c, float degrees, float length, float width) {
        paint.setStrokeWidth(width);
        double a = Math.toRadians(degrees);
        canvas.drawLine(c, c, c + (float) Math.sin(a) * length, c - (float) Math.cos(a) * length, paint);
    }
}
