package util;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Build;

/**
 * App shortcut access of the launcher.
 */
public class ShortcutUtils {

    /**
     * Whether this launcher may query other apps' shortcuts (only the default home may).
     */
    public static boolean hasShortcutAccess(Context context) {
        // App shortcuts through LauncherApps exist only from API 25 on.
        if (Build.VERSION.SDK_INT < 25) {
            return false;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            // Either exception is treated as no access, so callers can skip shortcuts without a
            // crash.
            return launcherApps.hasShortcutHostPermission();
        } catch (IllegalStateException | SecurityException e) {
            return false;
        }
    }
}
