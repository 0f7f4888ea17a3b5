package model;

import app.launcher.AppInfo2;

/**
 * One row of the settings app's per-app list: the app and the App Library category chosen for it.
 */
public class AppItem {

    public final String packageName;
    public final String className;
    /**
     * An int copy: changing it leaves the AppInfo2 it came from untouched.
     */
    public int category;

    public AppItem(AppInfo2 app) {
        packageName = app.packageName;
        className = app.className;
        category = app.category;
    }
}
