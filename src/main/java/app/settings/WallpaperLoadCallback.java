/*
 * Glide target for the wallpaper screen that stores the loaded drawable in the activity and shows
 * it in the preview. The progress indicator is hidden on success or failure.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class WallpaperLoadCallback extends SimpleTarget {
    public final
    WallpaperActivity activity;


    @Override
    public
    void onResourceReady(Object o, Transition transition) {
        Drawable resource = (Drawable) o;
        // A null drawable leaves the progress indicator showing, because only this branch hides it
        // on success.
        if (resource != null) {
            WallpaperActivity activity = this.activity;
            activity.wallpaperDrawable = resource;
            activity.preview.setImageDrawable(resource);
            this.activity.showProgress(false);
            // Runs only after the preview is set and the progress indicator is hidden.
            activity.onWallpaperLoaded(this.activity);
        }
    }

    @Override
    public
    void onLoadFailed(Drawable errorDrawable) {
        this.activity.showProgress(false);
    }

    public WallpaperLoadCallback(WallpaperActivity activity) {
        this.activity = activity;
    }
}
