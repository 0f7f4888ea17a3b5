package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * iOS-style on/off switch drawn in code: a rounded track, green when on, and a white knob. A tap
 * flips it and tells the StatusResult.
 */
public class StatusIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean status;
    public StatusResult result;

    public interface StatusResult {
        void onStatusChanged(boolean status);
    }

    public StatusIndicator(Context context) {
        super(context);
        setOnClickListener(v -> {
            // The state flips before the listener runs, so it receives the new value.
            status = !status;
            invalidate();
            // Without a listener, a tap only changes the look.
            if (result != null) {
                result.onStatusChanged(status);
            }
        });
    }

    public void setStatusResult(StatusResult result) {
        this.result = result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        // Half the height gives the track semicircular ends and is the knob's centre line.
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor(status ? "#34c759" : "#e5e5ea"));
        canvas.drawRoundRect(0, 0, width, getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob leaves a margin of 1/16 of the height inside the track.
        canvas.drawCircle(status ? width - radius : radius, radius, radius * 7 / 8, paint);
    }
}
