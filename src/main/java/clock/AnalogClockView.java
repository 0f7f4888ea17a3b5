package clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;

/** Analog clock face showing the device time; redraws every second while attached. */
public class AnalogClockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int handColor = 0xff000000, faceColor = 0xffffffff;
    /**
     * Reposts itself every second. onDetachedFromWindow removes it, so a detached clock stops
     * redrawing.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000L);
        }
    };

    public AnalogClockView(Context context) {
        super(context);
    }

    public void setColors(int handColor, int faceColor) {
        this.handColor = handColor;
        this.faceColor = faceColor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 90% of half the shorter side. For example, a 200x300 view gives r = 90.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(faceColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(handColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < 12; i++) {
            // Tick i sits i*30 degrees clockwise from 12. x uses sin and y uses minus cos, because
            // screen y grows downward.
            double a = Math.PI * i / 6;
            paint.setStrokeWidth(r / 40);
            canvas.drawLine(cx + (float) Math.sin(a) * r * 0.85f, cy - (float) Math.cos(a) * r * 0.85f,
                    cx + (float) Math.sin(a) * r * 0.95f, cy - (float) Math.cos(a) * r * 0.95f, paint);
        }
        Calendar now = Calendar.getInstance();
        // Fractional minutes and hours make the hands sweep. For example, 3:30:00 puts the hour
        // hand 3.5/12 of a turn round; HOUR runs 0-11, so noon is 0.
        float min = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        float hour = now.get(Calendar.HOUR) + min / 60f;
        hand(canvas, cx, cy, hour / 12f, r * 0.5f, r / 18);
        hand(canvas, cx, cy, min / 60f, r * 0.75f, r / 25);
        // The second hand is drawn last, in orange, over the other hands. The face colour is set
        // again on every pass.
        paint.setColor(0xffff9500);
        hand(canvas, cx, cy, now.get(Calendar.SECOND) / 60f, r * 0.8f, r / 60);
    }

    private void hand(Canvas canvas, float cx, float cy, float turn, float len, float width) {
        double a = turn * 2 * Math.PI;
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * len, cy - (float) Math.cos(a) * len, paint);
    }
}
