/*
 * Draws one filled, anti-aliased, shadowed circle centred in the view. It uses the theme colour
 * until setColor replaces it and redraws.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.icons.AppHelper;
import app.icons.ThemeUtils;

public class CircleView extends View {
    public final Paint paint;

    public CircleView(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor( ThemeUtils.getThemeColor(context) );
        // The shadow blur radius is 1.4 percent of screen width, about 15 px on a 1080-pixel
        // screen, with no offset.
        paint.setShadowLayer(1.4F * width / 100, 0, 0, Color.parseColor("#aaaaaa"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the screen's shorter side, not the view's size: 1080 px gives 43.2
        // px. The centre uses integer division.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                (float) AppHelper.getMinScreenSide(getContext()) / 25, this.paint);
    }

    public void setColor(int color) {
        paint.setColor( color );
        // invalidate schedules onDraw, so the new colour shows on the next frame.
        invalidate();
    }
}
