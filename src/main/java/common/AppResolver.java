/*
 * Each AppInfo2 comes from either a LauncherActivityInfo or a ResolveInfo. Both paths fill the
 * label, package, class name, icon, system flag and getCategory the same way, but only the
 * LauncherApps path records the user profile. loadApps collects one record per launchable activity
 * per profile, then overlays the categories saved as JSON.
 */
package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.UserHandle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.data.ItemInfo;
import app.launcher.AppInfo2;

/**
 * Turns the launchable activities the system reports into the launcher's app records.
 */
public class AppResolver {

    /**
     * Every launchable activity of every user profile, with the categories the user chose
     * ("all_category") over the ones the apps declare.
     */
    public static ArrayList<AppInfo2> loadApps(Context context) {
        ArrayList<AppInfo2> apps = new ArrayList<>();
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // getProfiles covers every profile, such as a work profile, so an app present in two
        // profiles yields two records.
        for (UserHandle user : launcherApps.getProfiles()) {
            // A null package name asks for the launchable activities of all packages.
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                apps.add(fromActivityInfo(context, info));
            }
        }
        // The empty default means no categories have been saved, and parsing is skipped.
        String saved = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("all_category", "");
        if (!saved.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<ItemInfo> type, so Gson
            // builds ItemInfo objects rather than maps.
            List<ItemInfo> chosen = new Gson().fromJson(saved, new TypeToken<ArrayList<ItemInfo>>() {}.getType());
            // Each saved item is matched on package and class name against every record.
            // Activities in several profiles all get the category, items with no match are
            // ignored, and for duplicate items the later one wins.
            for (ItemInfo item : chosen) {
                for (AppInfo2 app : apps) {
                    if (app.packageName.equals(item.pkg) && app.className.equals(item.className)) {
                        app.category = item.category;
                    }
                }
            }
        }
        return apps;
    }

    /**
     * The first launchable activity of a package (of any profile); null when it has none.
     */
    public static AppInfo2 fromPackage(Context context, String packageName) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (UserHandle user : launcherApps.getProfiles()) {
            // Profiles are tried in getProfiles order; the first profile with any activity for the
            // package supplies its first activity.
            List<LauncherActivityInfo> list = launcherApps.getActivityList(packageName, user);
            if (!list.isEmpty()) {
                return fromActivityInfo(context, list.get(0));
            }
        }
        return null;
    }

    /**
     * The system flag is the FLAG_SYSTEM bit. No user profile is set on this path.
     */
    public static AppInfo2 fromResolveInfo(Context context, ResolveInfo info) {
        ApplicationInfo appInfo = info.activityInfo.applicationInfo;
        return new AppInfo2(context, info.loadLabel(context.getPackageManager()).toString(),
                info.activityInfo.packageName, info.activityInfo.name, info.loadIcon(context.getPackageManager()),
                (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0, getCategory(appInfo));
    }

    private static AppInfo2 fromActivityInfo(Context context, LauncherActivityInfo info) {
        ApplicationInfo appInfo = info.getApplicationInfo();
        String packageName = info.getComponentName().getPackageName();
        // A density of 0 asks for the icon at the default density.
        AppInfo2 app = new AppInfo2(context, info.getLabel().toString(), packageName, info.getName(), info.getIcon(0),
                (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0, getCategory(appInfo));
        // Keeps the profile the activity belongs to, which the ResolveInfo path does not set.
        app.userHandle = info.getUser();
        return app;
    }

    /**
     * The App Library category of an app: the category it declares plus one (see
     * ThemeUtils.getCategories), 0 when it declares none.
     */
    public static int getCategory(ApplicationInfo info) {
        // ApplicationInfo.category exists from API 26, so older systems always get 0.
        // CATEGORY_UNDEFINED is -1 and CATEGORY_GAME is 0, so the shift makes games 1 and leaves 0
        // for no category.
        if (Build.VERSION.SDK_INT >= 26 && info.category != ApplicationInfo.CATEGORY_UNDEFINED) {
            return info.category + 1;
        }
        return 0;
    }
}
