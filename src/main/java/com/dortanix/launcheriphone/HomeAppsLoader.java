package com.dortanix.launcheriphone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.drag.AppPager;
import app.drag.HomeAppsUpdater;
import app.launcher.AppInfo2;
import common.AppResolver;

/**
 * The home screen's start-up loader: reads the installed apps into list off the main thread,
 * then hands them to the updater on the pager's thread, with an untouched copy as the second list.
 */
public final class HomeAppsLoader implements Runnable {
    public final Context context;
    public final ArrayList<AppInfo2> list;
    public final AppPager pager;
    public final HomeAppsUpdater updater;

    public HomeAppsLoader(Context context, ArrayList<AppInfo2> list, AppPager pager, HomeAppsUpdater updater) {
        this.context = context;
        this.list = list;
        this.pager = pager;
        this.updater = updater;
    }

    @Override
    public void run() {
        // Runs off the main thread. list is filled in place, so the updater receives the caller's
        // own list.
        list.addAll(AppResolver.loadApps(context));
        // The snapshot is taken right after loading, before the updater can reorder or filter
        // list.
        final ArrayList<AppInfo2> original = new ArrayList<>(list);
        // The pager is posted to from the main thread: a View.post from this thread can race the
        // pager's attach and be lost.
        new Handler(Looper.getMainLooper()).post(() -> pager.post(() -> updater.onAppsLoaded(list, original)));
    }
}
