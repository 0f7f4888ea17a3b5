package wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.drag.AppPager;
import app.settings.BitmapUtils;

/**
 * Background part of AppPager.requestWallpaper: turns the system wallpaper into the pager's
 * wallpaperBitmap (read for the blur of pages and icons) and has the dock background cut its
 * strip from it (drawPreview posts the result to the main thread itself).
 */
public final class WallpaperTask implements Runnable {
    public final AppPager pager;
    public final Drawable drawable;

    public WallpaperTask(AppPager pager, Drawable drawable) {
        this.pager = pager;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        final Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        pager.previewView.drawPreview(bitmap);
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.wallpaperBitmap = bitmap;
            }
        });
    }
}
