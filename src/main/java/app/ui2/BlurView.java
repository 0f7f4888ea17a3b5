package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.drag.AppPager;
import app.task.DispatchRunnable;

/**
 * Frosted backdrop behind the edge pages, folders, menus and popups. Each time it is shown it
 * draws the pager into a bitmap an eighth of its size on a worker thread (DispatchRunnable kind
 * 18: darkened and blurred into blurred) and shows the result, stretched to its size, when the
 * handler gets message 1; message 2 means there was nothing to draw.
 */
public class BlurView extends View {
    public AppPager source;
    public Bitmap bitmap;
    public Canvas canvas;
    public final int[] size = new int[2];
    public Bitmap blurred;
    public boolean updating;
    public final Rect bounds = new Rect();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Any reply clears updating, so the next update() can start a new capture.
        updating = false;
        if (message.what == 1) {
            invalidate();
        }
        return true;
    });

    public BlurView(Context context) {
        super(context);
    }

    public void setSource(AppPager pager) {
        source = pager;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change from not visible to visible starts a capture; repeated VISIBLE calls do
        // not.
        boolean shown = visibility == VISIBLE && getVisibility() != VISIBLE;
        super.setVisibility(visibility);
        if (shown) {
            update();
        }
    }

    public void update() {
        // One capture at a time: calls made while one runs are dropped, not queued.
        if (updating || source == null) {
            return;
        }
        size[0] = source.getWidth();
        size[1] = source.getHeight();
        // The bitmap is remade only when the eighth-width changes. For example, 1080 x 2340 gives
        // 135 x 292, and a height-only change keeps the old one.
        if (size[0] > 0 && size[1] > 0 && (bitmap == null || bitmap.getWidth() != Math.max(1, size[0] / 8))) {
            bitmap = Bitmap.createBitmap(Math.max(1, size[0] / 8), Math.max(1, size[1] / 8), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        // This is set before the thread starts, so the guard above holds from here on.
        updating = true;
        new Thread(new DispatchRunnable(this)).start();
    }

    @Override
    protected void onDraw(Canvas target) {
        // Drawing into the own capture canvas is skipped, so the old blur is not blurred again.
        if (target != canvas && blurred != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            target.drawBitmap(blurred, null, bounds, null);
        }
    }
}
