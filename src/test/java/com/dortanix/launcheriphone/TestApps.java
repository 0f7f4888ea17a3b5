/*
 * Registers each listed package with Robolectric's package manager and with the LauncherApps
 * shadow, so code that queries either one finds it as a launchable app. installAll walks the fixed
 * APPS table and calls install once per row. install builds an ApplicationInfo, one exported
 * ActivityInfo and a PackageInfo that ties them together. It then wraps that activity in a
 * LauncherActivityInfo for the current user.
 */
package com.dortanix.launcheriphone;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Puts launchable apps into Robolectric's package manager and LauncherApps, as a device has them. */
public final class TestApps {
    /**
     * Each row is {package name, label}; the label becomes both the application's and the
     * activity's nonLocalizedLabel.
     */
    public static final String[][] APPS = {
            {"com.example.mail", "Mail"}, {"com.example.maps", "Maps"}, {"com.example.music", "Music"},
            {"com.example.notes", "Notes"}, {"com.example.photos", "Photos"}, {"com.example.weather", "Weather"},
    };

    public static void installAll(Context context) {
        for (String[] app : APPS) {
            install(context, app[0], app[1]);
        }
    }

    public static void install(Context context, String packageName, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        appInfo.category = ApplicationInfo.CATEGORY_PRODUCTIVITY;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        // The activity class name is derived from the package, so "com.example.mail" gets
        // "com.example.mail.MainActivity".
        activity.name = packageName + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = appInfo;
        activity.exported = true;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        packageInfo.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activity, null, Process.myUserHandle());
        // The LauncherActivityInfo is built through ReflectionHelpers.callConstructor, which can
        // reach constructors that ordinary code cannot call, passing the context and the internal
        // info.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ReflectionHelpers.ClassParameter.from(Context.class, context),
                ReflectionHelpers.ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        // Both this entry and the internal info use Process.myUserHandle(), so the app is listed
        // under the test process's own user.
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(Process.myUserHandle(), info);
    }
}
