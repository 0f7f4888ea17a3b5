package app.icons;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.ContextCompat;

/**
 * Permission and default-launcher checks.
 */
public class PermissionChecker {

    /**
     * Whether READ_EXTERNAL_STORAGE is granted, which the callers ask for before they read pictures.
     */
    public static boolean hasStoragePermission(Context context) {
        // Only read access is checked; write access is not covered by this result.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether this app is the current default HOME screen.
     */
    public static boolean isDefaultHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // With no default home chosen, resolveActivity returns the system chooser. Its package
        // differs from ours, so the result is false.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
