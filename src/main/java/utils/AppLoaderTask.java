package utils;

import android.content.pm.PackageManager;

import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.launcher.AppInfo2;
import common.AppResolver;
import dialogs.LoadingDialog;
import mainscreen.MainActivityResultHandler;
import model.AppItem;

/**
 * The settings app's loader: fills apps with every launchable app and recentApps with the eight
 * most recently installed or updated ones off the main thread, gives the app-wide per-app list
 * its rows when it is empty, then closes the dialog and hands both lists to the handler.
 */
public final class AppLoaderTask implements Runnable {
    public final MainActivity activity;
    public final ArrayList<AppItem> items;
    public final ArrayList<AppInfo2> apps;
    public final ArrayList<AppInfo2> recentApps;
    public final MainActivityResultHandler handler;
    public final LoadingDialog dialog;

    public AppLoaderTask(MainActivity activity, ArrayList<AppItem> items, ArrayList<AppInfo2> apps,
                         ArrayList<AppInfo2> recentApps, MainActivityResultHandler handler, LoadingDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.apps = apps;
        this.recentApps = recentApps;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        apps.addAll(AppResolver.loadApps(activity));
        // Sorted by label first, so the stable sort below keeps label order among apps with equal
        // update times.
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        ArrayList<AppInfo2> byUpdate = new ArrayList<>(apps);
        PackageManager pm = activity.getPackageManager();
        // Newest update first; a package that is gone gets time 0 and sorts last.
        Collections.sort(byUpdate, (a, b) -> Long.compare(updateTime(pm, b), updateTime(pm, a)));
        // At most eight apps, fewer when fewer are installed.
        recentApps.addAll(byUpdate.subList(0, Math.min(8, byUpdate.size())));
        // The list fill, the dialog and the handler all touch UI state, so they run on the main
        // thread.
        activity.runOnUiThread(() -> {
            // Filled only when empty, so a second load does not duplicate the per-app rows.
            if (items.isEmpty()) {
                for (AppInfo2 app : apps) {
                    items.add(new AppItem(app));
                }
            }
            // Dismissing only a showing dialog avoids acting on one already closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            handler.onAppsLoaded(apps, recentApps);
        });
    }

    private static long updateTime(PackageManager pm, AppInfo2 app) {
        try {
            return pm.getPackageInfo(app.packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
