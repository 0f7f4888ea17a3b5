package com.dortanix.launcheriphone;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's WallpaperManager, registered for every run in robolectric.properties: Robolectric
 * 4.18.1's own shadow names android.app.wallpaper.WallpaperDescription, which android-all 15
 * lacks. Answers as a device with a static wallpaper does and keeps the picture the app sets.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap bitmap;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        // Null means no live wallpaper is set, as with a static picture.
        return null;
    }

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        // The field is shared by every instance, so the last picture set is the one kept.
        bitmap = fullImage;
        // A nonzero id reports that the set succeeded.
        return 1;
    }
}
