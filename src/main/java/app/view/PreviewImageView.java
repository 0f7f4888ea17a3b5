/*
 * Builds the dock background from a source bitmap: drawPreview cuts the strip lying behind the
 * dock, rounds and tints it on phones, and sends the result to a main-looper handler whose
 * ImageHandler sets it on this view. Because results go through that handler, the view is only
 * changed on the main thread whichever thread calls drawPreview. setImageRes starts such a thread
 * with ImageResourceTask.
 */
package app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.util.ScreenUtils;

import app.icons.ThemeUtils;

import app.task.ImageResourceTask;

public class PreviewImageView extends ImageView {
    /**
     * Bound to the main looper so ImageHandler sets the bitmap on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new ImageHandler(this));

    public PreviewImageView(Context context) {
        super(context);
        this.setScaleType(ScaleType.FIT_CENTER);
        this.setAlpha(0.98f);
    }

    // Crops the bottom strip of the given wallpaper into the dock background and posts it to the main thread
    @SuppressLint({"WrongConstant"})
    public void drawPreview(Bitmap bitmap) {
        // getContext must be an Activity; real metrics cover the whole display including system
        // bars.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        boolean isTablet = ThemeUtils.isTablet(this.getContext());
        boolean hasNavBar = ThemeUtils.hasNavBar(this.getContext());
        int viewWidth;
        if (!isTablet) {
            // Phones use the 94.6% dock width LauncherLayout lays out in and tablets the full
            // width; height is 24.1% of the width either way, so 1080 px gives 1021 by 260.
            viewWidth = (int) (((float) screenWidth) * 0.946f);
        } else {
            viewWidth = screenWidth;
        }

        float screenWidthF = (float) screenWidth;
        int viewHeight = (int) (0.241f * screenWidthF);
        float scale;
        int srcLeft;
        int srcBottom;
        int srcTop;
        if (bitmap != null) {
            // scale maps screen pixels to bitmap pixels by height: a 2400 px bitmap on a 2400 px
            // screen gives 1, so srcLeft skips 29 px at 1080 and srcTop is 2400 minus 260.
            scale = ((float) bitmap.getHeight()) / ((float) screenHeight);
            srcLeft = (int) (screenWidthF * scale * 0.027f);
            int bitmapHeight = bitmap.getHeight();
            srcTop = (int) (((float) bitmap.getHeight()) - (((float) viewHeight) * scale));
            // With a navigation bar the source window moves up by the bar's scaled height, taking
            // the strip from just above it; a reported height of 0 falls back to the default
            // height.
            if (hasNavBar) {
                int navHeight = (int) (((float) ThemeUtils.getNavBarHeight(this.getContext())) * scale);
                if (navHeight == 0) {
                    navHeight = (int) (((float) ScreenUtils.getDefaultNavBarHeight(this.getContext())) * scale);
                }
                srcBottom = bitmapHeight - navHeight;
                srcTop -= navHeight;
            } else {
                // Without one, the bottom edge is raised by the same scaled inset as the left
                // edge.
                srcBottom = bitmapHeight - srcLeft;
            }
        } else {
            // Without a bitmap the source rectangle is unused and only the tint is drawn.
            scale = 1.0f;
            srcLeft = 0;
            srcBottom = 0;
            srcTop = 0;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The fill colour follows the light or dark theme.
        if (ThemeUtils.isLightTheme(this.getContext())) {
            paint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            paint.setColor(Color.parseColor("#252525"));
        }
        Bitmap createBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (!isTablet) {
            // Integer division gives a whole-number radius, 92 for a width of 1021.
            float radius = viewWidth / 11;
            RectF startRect;
            if (bitmap != null) {
                canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight), radius, radius, paint);
                // SRC_IN keeps the bitmap only where the rounded rectangle was drawn, giving the
                // crop rounded corners; the source spans the view width in bitmap pixels from
                // srcLeft.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, new Rect(srcLeft, srcTop, ((int) (scale * ((float) viewWidth))) + srcLeft, srcBottom), new Rect(0, 0, viewWidth, viewHeight), paint);
                // A second rounded rectangle at alpha 76 in the theme colour tints the crop; with
                // no bitmap, alpha 90 is drawn alone.
                paint.setAlpha(76);
                paint.setXfermode(null);
                startRect = new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
            } else {
                paint.setAlpha(90);
                startRect = new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
            }
            canvas.drawRoundRect(startRect, radius, radius, paint);
        } else if (bitmap != null) {
            canvas.drawBitmap(bitmap, new Rect(srcLeft, srcTop, ((int) (scale * ((float) viewWidth))) + srcLeft, srcBottom), new Rect(0, 0, viewWidth, viewHeight), paint);
            paint.setAlpha(76);
            canvas.drawRect(new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight), paint);
        } else {
            paint.setAlpha(90);
            canvas.drawPaint(paint);
        }
        Message message = new Message();
        // ImageHandler reads only obj, so the what value changes nothing there.
        message.what = 1;
        message.obj = createBitmap;

        this.handler.sendMessage(message);
    }

    public void setImageRes(int i) {
        // Each call starts a new thread that gets this view and the resource id.
        new Thread(new ImageResourceTask(this, i)).start();
    }
}
