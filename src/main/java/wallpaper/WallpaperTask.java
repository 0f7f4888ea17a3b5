package wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.drag.AppPager;
import app.settings.BitmapUtils;

/**
 * Background part of AppPager.requestWallpaper: turns the system wallpaper into the pager's
 * wallpaperBitmap, kept at the 0.3 scale that folder icons sample their tint from, and has the
 * dock background cut its strip from it (drawPreview posts the result to the main thread itself).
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
        // The full-size bitmap feeds the dock preview before the scaled copy is made.
        Bitmap full = BitmapUtils.drawableToBitmap(drawable);
        pager.previewView.drawPreview(full);
        // Both sides are at least 1 px, since a zero size cannot be scaled to; for example,
        // 1080×2400 becomes 324×720.
        final Bitmap bitmap = Bitmap.createScaledBitmap(full, Math.max(1, (int) (full.getWidth() * 0.3F)),
                Math.max(1, (int) (full.getHeight() * 0.3F)), true);
        // The field is written on the main thread, where folder icons read it.
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.wallpaperBitmap = bitmap;
            }
        });
    }
}
