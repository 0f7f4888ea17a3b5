/*
 * Runs one step of the wallpaper flow for a WallpaperActivity, chosen by the action number. Action
 * 0 applies the activity's drawable as the system wallpaper and then posts a completion step to
 * the UI thread; action 1 records when the change happened and clears loading; any other number
 * reports wallpaperTarget to onWallpaperSet.
 */
package app.settings;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;

public final class WallpaperTask implements Runnable {
    public final int action;
    public final WallpaperActivity activity;

    public WallpaperTask(WallpaperActivity self, int action) {
        this.action = action;
        this.activity = self;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WallpaperActivity activity = this.activity;
                Drawable drawable = activity.wallpaperDrawable;
                try {
                    // If the bitmap cannot be applied, the error is printed and loading ends
                    // without the completion step.
                    WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(BitmapUtils.drawableToBitmap(drawable));
                    // Action 2 falls into the default branch, so onWallpaperSet runs on the UI
                    // thread only after the bitmap was applied.
                    activity.runOnUiThread(new WallpaperTask(activity, 2));
                } catch (Throwable e) {
                    e.printStackTrace();
                    activity.runOnUiThread(() -> activity.setLoading(false));
                    return;
                }
                return;
            case 1:
                WallpaperActivity wallpaperActivity = this.activity;
                // Mode 0 is Context.MODE_PRIVATE; the key stores the epoch milliseconds of the
                // change.
                wallpaperActivity.getSharedPreferences("sharedpreferences", 0).edit().putLong("change_wallpaper", System.currentTimeMillis()).apply();
                wallpaperActivity.setLoading(false);
                return;
            default:
                WallpaperActivity currentActivity = this.activity;
                currentActivity.onWallpaperSet(currentActivity.wallpaperTarget);
                return;
        }
    }
}
